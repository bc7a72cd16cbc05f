/*
 * Binds a list of addresses to rows showing a name, a phone number, the joined address and a
 * default checkbox, reusing row views through a holder kept in the view tag. Each row wires three
 * controls to the callback. The checkbox reports its position and checked state, and the edit and
 * delete views report their position, so every change to the data is left to the caller.
 */
package com.telribex.reginet.yizhangb.pro.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.WDDZEntity;
import com.telribex.reginet.yizhangb.pro.mine.myneinterface.DiZhiCallBackListener;

import java.util.List;

public class WDDZAdapter extends BaseAdapter {

    private Context context;
    private List<WDDZEntity.DataBean> datas;//数据列表
    //接口
    private DiZhiCallBackListener diZhiCallBackListener;

    /**
     * 构造函数，获得数据列表
     *
     * @param datas
     */
    public WDDZAdapter(Context context, List<WDDZEntity.DataBean> datas, DiZhiCallBackListener listener) {
        this.context = context;
        // The inflater is made once here and reused by each getView call; its field is declared
        // further down.
        layoutInflater = LayoutInflater.from(context);
        this.datas = datas;
        this.diZhiCallBackListener = listener;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private LayoutInflater layoutInflater;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_wddz, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        WDDZEntity.DataBean dataBean = datas.get(position);
        //设置内容
        viewHold.wddzItemName.setText(dataBean.getName() + "");
        viewHold.wddzItemPhone.setText(dataBean.getPhone() + "");
        // The five address parts are joined with no separator, in this order: province, city,
        // area, street, detail.
        viewHold.wddzItemDizhi.setText(dataBean.getProvince() + dataBean.getCity() + dataBean.getArea()
                + dataBean.getStreet() + dataBean.getDetail_address());
        // Only a default flag of 1 checks the box; any other value clears it, which also resets a
        // recycled row.
        if (dataBean.getDefault_address() == 1) {
            viewHold.wddzItemBox.setChecked(true);
        } else {
            viewHold.wddzItemBox.setChecked(false);
        }
        // Listeners are replaced on every bind so they capture this row's position. A CheckBox
        // toggles before its click listener runs, so isChecked gives the state after the tap.
        viewHold.wddzItemBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diZhiCallBackListener.DiZhiCallBackListenerBox(position, ((CheckBox)v).isChecked());
            }
        });
        viewHold.wddzItemBianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diZhiCallBackListener.DiZhiCallBackListenerBianji(position);
            }
        });
        viewHold.wddzItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diZhiCallBackListener.DiZhiCallBackListenerDelete(position);
            }
        });
        return convertView;
    }

    //内部类
    class ViewHold {
        private TextView wddzItemName;
        private TextView wddzItemPhone;
        private TextView wddzItemDizhi;
        private CheckBox wddzItemBox;
        private TextView wddzItemDelete;
        private TextView wddzItemBianji;


        public ViewHold(View converView) {
            wddzItemName = converView.findViewById(R.id.wddz_item_name);
            wddzItemPhone = converView.findViewById(R.id.wddz_item_phone);
            wddzItemDizhi = converView.findViewById(R.id.wddz_item_dizhi);
            wddzItemBox = converView.findViewById(R.id.wddz_item_box);
            wddzItemDelete = converView.findViewById(R.id.wddz_item_delete);
            wddzItemBianji = converView.findViewById(R.id.wddz_item_bianji);
        }
    }
}
