/*
 * Reuses the address row layout for out-of-range addresses. Name, phone and the addressText line
 * are shown, the three controls are hidden, the row is drawn at half opacity, and no click
 * listener is set.
 */
package com.telribex.reginet.yizhangb.program.mine.address.adapter;

import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;

import java.util.List;

/**
 * 上门洗车不可用地址: shown greyed out, without actions.
 */
public class MineDisableCarCleanAddressAdapter extends BaseRVAdapter {

    public MineDisableCarCleanAddressAdapter(List<MineAddressJson.DataBean> list) {
        super(list, R.layout.item_mine_address);
    }

    @Override
    protected void onBind(MyViewHolder holder, int position) {
        MineAddressJson.DataBean bean = (MineAddressJson.DataBean) mList.get(position);
        holder.setText(R.id.wddz_item_name, bean.getName());
        holder.setText(R.id.wddz_item_phone, bean.getPhone());
        holder.setText(R.id.wddz_item_dizhi, MineAddressAdapter.addressText(bean));
        // Hidden with GONE rather than INVISIBLE, so the box, edit and delete buttons take no
        // space in the row.
        holder.findView(R.id.wddz_item_box).setVisibility(View.GONE);
        holder.findView(R.id.wddz_item_bianji).setVisibility(View.GONE);
        holder.findView(R.id.wddz_item_delete).setVisibility(View.GONE);
        holder.itemView.setAlpha(0.5f);
    }
}
