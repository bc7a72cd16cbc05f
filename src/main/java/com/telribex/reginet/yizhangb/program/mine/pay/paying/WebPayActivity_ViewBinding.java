/*
 * Wires the web payment screen's labels, its three payment-method radio buttons with their group,
 * and the pay button into the activity's fields. Only the pay button gets a listener, and the
 * activity reads the chosen method from the group. Every lookup is required, so a missing id or a
 * wrong widget class fails construction, and unbind may run only once.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

/**
 * Binds WebPayActivity's views and routes the pay button to onViewClicked.
 */
public class WebPayActivity_ViewBinding implements Unbinder {
    private WebPayActivity target;

    /**
     * Kept so unbind can remove the pay button's listener after the activity's fields are cleared.
     */
    private View viewWebPayPayZfBt;

    public WebPayActivity_ViewBinding(WebPayActivity target) {
        // Uses the window's decor view, so it works only after the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public WebPayActivity_ViewBinding(final WebPayActivity target, View source) {
        this.target = target;

        View view;
        target.tvWebPayName = Utils.findRequiredViewAsType(source, R.id.tv_web_pay_name, "field 'tvWebPayName'", TextView.class);
        target.tvWebPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_web_pay_money, "field 'tvWebPayMoney'", TextView.class);
        target.tvWebPayFormalitiesMoney = Utils.findRequiredViewAsType(source, R.id.tv_web_pay_formalities_money, "field 'tvWebPayFormalitiesMoney'", TextView.class);
        target.tvWebPayInsteadMoney = Utils.findRequiredViewAsType(source, R.id.tv_web_pay_instead_money, "field 'tvWebPayInsteadMoney'", TextView.class);
        target.webPayZfbBt = Utils.findRequiredViewAsType(source, R.id.web_pay_zfb_bt, "field 'webPayZfbBt'", RadioButton.class);
        target.webPayWxBt = Utils.findRequiredViewAsType(source, R.id.web_pay_wx_bt, "field 'webPayWxBt'", RadioButton.class);
        target.webPayWalletBt = Utils.findRequiredViewAsType(source, R.id.web_pay_wallet_bt, "field 'webPayWalletBt'", RadioButton.class);
        // The group is bound as a field only; selecting a radio button triggers nothing here.
        target.webPayZfRadioG = Utils.findRequiredViewAsType(source, R.id.web_pay_zf_radioG, "field 'webPayZfRadioG'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.web_pay_pay_zfBt, "field 'webPayPayZfBt' and method 'onViewClicked'");
        target.webPayPayZfBt = Utils.castView(view, R.id.web_pay_pay_zfBt, "field 'webPayPayZfBt'", TextView.class);
        viewWebPayPayZfBt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked; the tapped view is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WebPayActivity target = this.target;
        // A second unbind throws here, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWebPayName = null;
        target.tvWebPayMoney = null;
        target.tvWebPayFormalitiesMoney = null;
        target.tvWebPayInsteadMoney = null;
        target.webPayZfbBt = null;
        target.webPayWxBt = null;
        target.webPayWalletBt = null;
        target.webPayZfRadioG = null;
        target.webPayPayZfBt = null;

        viewWebPayPayZfBt.setOnClickListener(null);
        viewWebPayPayZfBt = null;
    }
}
