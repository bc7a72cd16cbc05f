/*
 * Fills an AdapterView list of saved addresses. getView inflates or reuses a row, writes name,
 * phone and the addressText line, sets the default box, and reports box, edit, delete and row
 * clicks to the listener with the row's position. addressText is public and static and also serves
 * the other two address adapters.
 */
package com.telribex.reginet.yizhangb.program.mine.address.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.mine.address.interfaces.MineAddressCallBackListener;

import java.util.List;

/**
 * 收货地址列表: one row per address with default box, edit and delete.
 */
public class MineAddressAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;
    /**
     * Held by reference, not copied, and read on every call. Positions passed to the listener
     * index into this same list, and row changes need notifyDataSetChanged.
     */
    private List<MineAddressJson.DataBean> datas;
    private MineAddressCallBackListener listener;

    public MineAddressAdapter(Context context, List<MineAddressJson.DataBean> datas, MineAddressCallBackListener listener) {
        layoutInflater = LayoutInflater.from(context);
        this.datas = datas;
        this.listener = listener;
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
        // The position doubles as the id, so ids shift when rows are inserted or removed above.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row still carries the previous row's texts and listeners, so every field and
        // listener below is set again on each call.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_mine_address, parent, false);
        }
        MineAddressJson.DataBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.wddz_item_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.wddz_item_phone)).setText(bean.getPhone());
        ((TextView) convertView.findViewById(R.id.wddz_item_dizhi)).setText(addressText(bean));
        CheckBox box = convertView.findViewById(R.id.wddz_item_box);
        // Checked only when default_address is exactly 1; 0 or any other value shows unchecked.
        box.setChecked(bean.getDefault_address() == 1);
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked here is the
                // state after the tap.
                listener.addressCallBackListenerBox(position, ((CheckBox) v).isChecked());
            }
        });
        convertView.findViewById(R.id.wddz_item_bianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addressCallBackListenerEdit(position);
            }
        });
        convertView.findViewById(R.id.wddz_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addressCallBackListenerDelete(position);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addressItemClick(position);
            }
        });
        return convertView;
    }

    /**
     * Province, city, area, street and detail joined, with empty parts left out.
     */
    public static String addressText(MineAddressJson.DataBean bean) {
        StringBuilder sb = new StringBuilder();
        // Joins the five parts in this order with no separator. For province "P", city null, area
        // "A", format_address "F" and detail "D", the result is "PAFD". street is not among the
        // parts.
        for (String s : new String[]{bean.getProvince(), bean.getCity(), bean.getArea(),
                bean.getFormat_address(), bean.getDetail_address()}) {
            if (s != null) {
                sb.append(s);
            }
        }
        return sb.toString();
    }
}
