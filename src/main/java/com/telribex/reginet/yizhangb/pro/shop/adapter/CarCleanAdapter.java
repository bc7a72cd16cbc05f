/*
 * Lets the base adapter fill each item, then makes the item's content area report its index to the
 * ServiceNowListener given at construction.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.ServiceNowListener;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class CarCleanAdapter extends TongAdapter {

    private ServiceNowListener serviceNowListener;

    public CarCleanAdapter(ServiceNowListener serviceNowListener) {
        this.serviceNowListener = serviceNowListener;
    }

    @Override
    public void convert(BaseViewHolder holder, IMultiItem data, final int index) {
        super.convert(holder, data, index);
        // The listener is replaced on every bind, so a recycled row reports the index it was last
        // bound to. Index is final so the anonymous class can capture it.
        holder.find(R.id.ll_item_moudle_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceNowListener.onItemClick(index);
            }
        });
    }
}
