/*
 * Drop-down adapter for choosing a company to join, with one platform single-line row per entry
 * showing its enterprise name. The list may be replaced through setList and may be null, which
 * shows no rows.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.program.home.enterprise.entity.EnterpriseListJson;

import java.util.List;

/**
 * 加入企业时的企业名称下拉列表，一行一个企业名称
 */
public class EnterpriseCompanyAdapter extends BaseAdapter {
    private final Context context;
    /**
     * May be null; getCount reports 0 in that case.
     */
    private List<EnterpriseListJson.DataBean> list;

    public EnterpriseCompanyAdapter(Context context, List<EnterpriseListJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 更新列表数据
     */
    public void setList(List<EnterpriseListJson.DataBean> list) {
        // Replaces the reference rather than copying the list, then asks the view to redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws on a null list, but views only ask for positions below getCount, which is 0 in
        // that case.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is offered and inflates only when none is.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // android.R.id.text1 is the TextView inside the platform simple_list_item_1 layout.
        TextView tvName = convertView.findViewById(android.R.id.text1);
        tvName.setText(list.get(position).getEnterprise_name());
        return convertView;
    }
}
