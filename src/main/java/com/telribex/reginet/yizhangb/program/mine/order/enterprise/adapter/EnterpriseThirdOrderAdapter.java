/*
 * Extends TongAdapter so that taps on each order row reach an EnterpriseThirdOrderListener, along
 * with the row's position. After the base convert fills the row, a tap on the row container calls
 * itemClick. Each of the three action text views picks its callback from the label it shows at tap
 * time: pay, navigate or call the store. Any view can therefore do any of the three actions,
 * depending only on the text it shows.
 */
package com.telribex.reginet.yizhangb.program.mine.order.enterprise.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.mine.order.enterprise.interfaces.EnterpriseThirdOrderListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class EnterpriseThirdOrderAdapter extends TongAdapter {

    /**
     * Called without a null check on every tap, so the listener passed to the constructor must not
     * be null.
     */
    private EnterpriseThirdOrderListener serviceEnterpriseOrderListener;
    private Context context;

    public EnterpriseThirdOrderAdapter(Context context,EnterpriseThirdOrderListener serviceEnterpriseOrderListener) {
        this.serviceEnterpriseOrderListener = serviceEnterpriseOrderListener;
        this.context=context;
    }

    @Override
    public void convert(final BaseViewHolder holder, IMultiItem source, final int index) {
        // The base class binds the row first; the listeners below are set again on every bind,
        // replacing those from the view's previous row.
        super.convert(holder, source, index);

        LogUtils.e("****************************************");

        // 列表项点击
        holder.find(R.id.rl_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // index is the position captured when this row was bound, not looked up again at
                // tap time.
                serviceEnterpriseOrderListener.itemClick(index);
            }
        });
        // 按钮点击
        final TextView do2 = holder.find(R.id.wdyy_item_do2);
        do2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is read at tap time, so a label changed after binding still picks the
                // matching action.
                String txt = do2.getText().toString();
                // Only these exact strings trigger a callback; an empty label or any other text
                // just logs an unknown action.
                switch (txt) {
                    case "立即支付":
                        serviceEnterpriseOrderListener.itemPay(index);
                        break;
                    case "导航":
                        serviceEnterpriseOrderListener.itemNavigation(index);
                        break;
                    case "联系商家":
                        serviceEnterpriseOrderListener.itemCallPhone(index);
                        break;
                    default:
                        LogUtils.e("未知操作");
                        break;
                }
            }
        });
        // Same label dispatch as do2, applied to the second action view.
        final TextView do1 = holder.find(R.id.wdyy_item_do);
        do1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = do1.getText().toString();
                switch (txt) {
                    case "立即支付":
                        serviceEnterpriseOrderListener.itemPay(index);
                        break;
                    case "导航":
                        serviceEnterpriseOrderListener.itemNavigation(index);
                        break;
                    case "联系商家":
                        serviceEnterpriseOrderListener.itemCallPhone(index);
                        break;

                    default:
                        LogUtils.e("未知操作");
                        break;
                }
            }
        });
        // Third action view, which shows the contact label when a store phone is present.
        final TextView zlyd = holder.find(R.id.wdyy_item_zlyd);
        zlyd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String txt = zlyd.getText().toString();
                switch (txt) {
                    case "立即支付":
                        serviceEnterpriseOrderListener.itemPay(index);
                        break;
                    case "导航":
                        serviceEnterpriseOrderListener.itemNavigation(index);
                        break;
                    case "联系商家":
                        serviceEnterpriseOrderListener.itemCallPhone(index);
                        break;

                    default:
                        LogUtils.e("未知操作");
                        break;
                }
            }
        });
    }
}
