/*
 * Binds UnifyPayActivity's layout views to the activity's fields and routes clicks on the
 * title-bar back icon and the submit text to the activity's onClick, passing the clicked view.
 * Most views, including the price rows, the radio buttons and the radio group, are only looked up.
 * Just those two get listeners, and so each has its own field here. The constructor resolves all
 * views once, and unbind nulls every field and detaches both listeners, throwing if it is called
 * again.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class UnifyPayActivity_ViewBinding implements Unbinder {
    private UnifyPayActivity target;

    /**
     * Keeps the two clickable views so unbind can detach their listeners after the activity's
     * fields are cleared.
     */
    private View view7f080401;
    private View view7f08054f;

    public UnifyPayActivity_ViewBinding(UnifyPayActivity target) {
        // Uses the decor view as the search root, so this form fits only after the activity's
        // content view is set.
        this(target, target.getWindow().getDecorView());
    }

    public UnifyPayActivity_ViewBinding(final UnifyPayActivity target, View source) {
        this.target = target;

        View view;
        // The back icon and the submit text share the activity's onClick, which has to branch on
        // the view's id; the listener ignores rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'titleBarBackIv' and method 'onClick'");
        target.titleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
        view7f080401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
        target.payOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_orderNum, "field 'payOrderNum'", TextView.class);
        target.payOrdertitle = Utils.findRequiredViewAsType(source, R.id.pay_ordertitle, "field 'payOrdertitle'", TextView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
        target.payMemberPrice = Utils.findRequiredViewAsType(source, R.id.pay_member_price, "field 'payMemberPrice'", TextView.class);
        // The payment radio buttons and their group are bound as plain fields; no listener is
        // attached here, so choosing one triggers nothing from this class.
        target.zfbBt = Utils.findRequiredViewAsType(source, R.id.zfb_bt, "field 'zfbBt'", RadioButton.class);
        target.wxBt = Utils.findRequiredViewAsType(source, R.id.wx_bt, "field 'wxBt'", RadioButton.class);
        target.walletBt = Utils.findRequiredViewAsType(source, R.id.wallet_bt, "field 'walletBt'", RadioButton.class);
        target.rgPay = Utils.findRequiredViewAsType(source, R.id.rg_pay, "field 'rgPay'", RadioGroup.class);
        target.tvPaying = Utils.findRequiredViewAsType(source, R.id.tv_paying, "field 'tvPaying'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onClick'");
        target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
        view7f08054f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Each findRequiredViewAsType both finds the id and checks the class. It fails on a
        // missing view, or on one whose type differs, such as a TextView bound as a LinearLayout.
        target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
        target.llPrice1 = Utils.findRequiredViewAsType(source, R.id.ll_price1, "field 'llPrice1'", LinearLayout.class);
        target.llYouhuiquan = Utils.findRequiredViewAsType(source, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
        target.llPrice2 = Utils.findRequiredViewAsType(source, R.id.ll_price2, "field 'llPrice2'", LinearLayout.class);
        target.llOrderNumber = Utils.findRequiredViewAsType(source, R.id.ll_order_number, "field 'llOrderNumber'", LinearLayout.class);
        target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
        target.unionBt = Utils.findRequiredViewAsType(source, R.id.union_bt, "field 'unionBt'", RadioButton.class);
    }

    @Override
    public void unbind() {
        UnifyPayActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here rather than on the nulled view
        // fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBarBackIv = null;
        target.titleBarTitle = null;
        target.payOrderNum = null;
        target.payOrdertitle = null;
        target.orderPrice = null;
        target.payMemberPrice = null;
        target.zfbBt = null;
        target.wxBt = null;
        target.walletBt = null;
        target.rgPay = null;
        target.tvPaying = null;
        target.tvSubmitOrder = null;
        target.titleRl = null;
        target.llPrice1 = null;
        target.llYouhuiquan = null;
        target.llPrice2 = null;
        target.llOrderNumber = null;
        target.llName = null;
        target.unionBt = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views stop referring to it.
        view7f080401.setOnClickListener(null);
        view7f080401 = null;
        view7f08054f.setOnClickListener(null);
        view7f08054f = null;
    }
}
