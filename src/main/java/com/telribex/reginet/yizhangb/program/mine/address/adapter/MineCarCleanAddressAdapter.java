/*
 * Binds the same row layout as the list adapter, through BaseRVAdapter. onBind reads the bean at
 * the position, writes name, phone and the addressText line, and sets the default box from
 * default_address. It then sends box, edit, delete and row clicks to the same callback interface,
 * each carrying the bound position.
 */
package com.telribex.reginet.yizhangb.program.mine.address.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.mine.address.interfaces.MineAddressCallBackListener;

import java.util.List;

/**
 * 上门洗车可用地址: addresses inside a wash station's range, choosable, editable and deletable.
 */
public class MineCarCleanAddressAdapter extends BaseRVAdapter {

    private MineAddressCallBackListener listener;

    public MineCarCleanAddressAdapter(List<MineAddressJson.DataBean> list, MineAddressCallBackListener listener) {
        super(list, R.layout.item_mine_address);
        this.listener = listener;
    }

    @Override
    protected void onBind(MyViewHolder holder, final int position) {
        // Assumes every element of mList is a MineAddressJson.DataBean; any other element makes
        // this cast throw.
        MineAddressJson.DataBean bean = (MineAddressJson.DataBean) mList.get(position);
        holder.setText(R.id.wddz_item_name, bean.getName());
        holder.setText(R.id.wddz_item_phone, bean.getPhone());
        holder.setText(R.id.wddz_item_dizhi, MineAddressAdapter.addressText(bean));
        CheckBox box = (CheckBox) holder.findView(R.id.wddz_item_box);
        box.setChecked(bean.getDefault_address() == 1);
        // Each listener is set again on every bind, replacing the one a recycled holder kept from
        // an earlier position.
        box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isChecked already reflects the tap, since a CheckBox toggles before calling its
                // click listener.
                listener.addressCallBackListenerBox(position, ((CheckBox) v).isChecked());
            }
        });
        holder.findView(R.id.wddz_item_bianji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addressCallBackListenerEdit(position);
            }
        });
        holder.findView(R.id.wddz_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addressCallBackListenerDelete(position);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.addressItemClick(position);
            }
        });
    }
}
