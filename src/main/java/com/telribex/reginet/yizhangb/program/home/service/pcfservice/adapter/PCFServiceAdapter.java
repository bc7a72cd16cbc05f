/*
 * List adapter for service rows. It lets TongAdapter bind each item, then makes the row's content
 * container report taps to the ServiceNowListener with that row's index.
 */
package com.telribex.reginet.yizhangb.program.home.service.pcfservice.adapter;

import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.ServiceNowListener;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class PCFServiceAdapter extends TongAdapter {

    private ServiceNowListener serviceNowListener;

    public PCFServiceAdapter(ServiceNowListener serviceNowListener) {
        this.serviceNowListener = serviceNowListener;
    }

    @Override
    public void convert(BaseViewHolder holder, IMultiItem item, int index) {
        super.convert(holder, item, index);
        // The listener is set again on every bind, so a recycled row view reports its current
        // index rather than the one it was first created for. serviceNowListener must be non-null
        // when a row is tapped.
        holder.find(R.id.ll_item_moudle_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                serviceNowListener.onItemClick(index);
            }
        });
    }
}
