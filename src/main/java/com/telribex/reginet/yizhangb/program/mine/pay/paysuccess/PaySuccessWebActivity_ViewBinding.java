/*
 * Binds PaySuccessWebActivity's three TextViews and its Button to views found by id under a root
 * view. The one-argument constructor uses the window's decor view as that root. The button's
 * debounced click calls the activity's no-argument onViewClicked. unbind nulls all four activity
 * fields, detaches the listener, and throws if it is called a second time.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paysuccess;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class PaySuccessWebActivity_ViewBinding implements Unbinder {
    private PaySuccessWebActivity target;

    public PaySuccessWebActivity_ViewBinding(PaySuccessWebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PaySuccessWebActivity_ViewBinding(final PaySuccessWebActivity target, View source) {
        this.target = target;

        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
        target.tvPayWayServiceName = Utils.findRequiredViewAsType(source, R.id.tv_pay_way_service_name, "field 'tvPayWayServiceName'", TextView.class);
        // The button is found once, then cast for the field and given the listener. If it is
        // missing or is not a Button, the constructor throws.
        View btScanPaySucess = Utils.findRequiredView(source, R.id.bt_scan_pay_sucess, "field 'btScanPaySucess' and method 'onViewClicked'");
        target.btScanPaySucess = Utils.castView(btScanPaySucess, R.id.bt_scan_pay_sucess, "field 'btScanPaySucess'", Button.class);
        scanPayView = btScanPaySucess;
        btScanPaySucess.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no View, so the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the activity reachable after this.target is cleared, so its fields
        // can still be nulled.
        PaySuccessWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayMoney = null;
        target.tvPayWay = null;
        target.tvPayWayServiceName = null;
        target.btScanPaySucess = null;

        scanPayView.setOnClickListener(null);
        scanPayView = null;
    }

    /**
     * Holds the button only so that unbind can remove its listener.
     */
    private View scanPayView;
}
