/*
 * Butter Knife view binding for ScanPayActivity. The constructor looks up each view by id, stores
 * it in the activity's fields and routes pay-button clicks through a debouncing listener to
 * onViewClicked. unbind clears those fields and the listener, and calling it twice throws.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ScanPayActivity_ViewBinding implements Unbinder {
    private ScanPayActivity target;

    private View scanPayZfBtView;

    @UiThread
    public ScanPayActivity_ViewBinding(ScanPayActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanPayActivity_ViewBinding(final ScanPayActivity target, View source) {
        this.target = target;

        View view;
        target.etScanPayMoney = Utils.findRequiredViewAsType(source, R.id.et_scan_pay_money, "field 'etScanPayMoney'", EditText.class);
        target.scanZfbBt = Utils.findRequiredViewAsType(source, R.id.scan_zfb_bt, "field 'scanZfbBt'", RadioButton.class);
        target.scanWxBt = Utils.findRequiredViewAsType(source, R.id.scan_wx_bt, "field 'scanWxBt'", RadioButton.class);
        target.scanWalletBt = Utils.findRequiredViewAsType(source, R.id.scan_wallet_bt, "field 'scanWalletBt'", RadioButton.class);
        target.scanZfRadioG = Utils.findRequiredViewAsType(source, R.id.scan_zf_radioG, "field 'scanZfRadioG'", RadioGroup.class);
        // This view is kept in a field because unbind must remove its click listener later.
        view = Utils.findRequiredView(source, R.id.scan_pay_zfBt, "field 'scanPayZfBt' and method 'onViewClicked'");
        target.scanPayZfBt = Utils.castView(view, R.id.scan_pay_zfBt, "field 'scanPayZfBt'", TextView.class);
        scanPayZfBtView = view;
        // DebouncingOnClickListener drops taps that arrive in quick succession before forwarding
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanPayActivity target = this.target;
        // Nulling target below makes a second unbind fail here instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etScanPayMoney = null;
        target.scanZfbBt = null;
        target.scanWxBt = null;
        target.scanWalletBt = null;
        target.scanZfRadioG = null;
        target.scanPayZfBt = null;

        scanPayZfBtView.setOnClickListener(null);
        scanPayZfBtView = null;
    }
}
