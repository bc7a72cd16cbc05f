/*
 * Shows service items in a two-line ListView row: the name on top, and the description, price and
 * unit below.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.pro.firstPage.entity.YuYueItem;

import java.util.List;

/**
 * 导航分类下的服务列表: name on the first line, description and price on the second.
 */
public class MoreAdapter extends BaseAdapter {

    private Context context;
    private List<YuYueItem.DataBean> list;

    public MoreAdapter(Context context, List<YuYueItem.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Throws if the list given to the constructor was null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform simple_list_item_2 layout supplies the text1 and text2 views filled
            // below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Example: desc1 "Wash", price "30" and unit "次" make the second line "Wash  ￥30/次", with
        // two spaces before the sign.
        YuYueItem.DataBean bean = list.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(bean.getDesc1() + "  ￥" + bean.getPrice() + "/" + bean.getUnit());
        // Recycled rows are overwritten in full, so no stale text remains.
        return convertView;
    }
}
