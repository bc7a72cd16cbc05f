/*
 * Lets the base adapter fill each refund row, then wires two views, the row root and
 * refund_item_do, to the same RefundListener callback with the row's index.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.shop.shopinterface.RefundListener;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class RefundListAdapter extends TongAdapter {

    private RefundListener refundOnItemClick;

    public RefundListAdapter(RefundListener refundOnItemClick) {
        this.refundOnItemClick = refundOnItemClick;
    }

    @Override
    public void convert(BaseViewHolder holder, IMultiItem data, final int index) {
        super.convert(holder, data, index);
        holder.find(R.id.refund_item_do).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundOnItemClick.refundPosition(index);
            }
        });
        // A tap on refund_item_do is handled by its own listener, so each tap reports once. Both
        // paths pass the same index, so the callback cannot tell which view was tapped.
        holder.find(R.id.item_refund_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundOnItemClick.refundPosition(index);
            }
        });

    }
}
