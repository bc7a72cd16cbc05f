/*
 * Binds ShopPayActivity's layout views to the activity's fields and sends clicks on the pay button
 * and the coupon row to its onViewClicked. Both clicks pass the clicked view, so that one method
 * can tell them apart. The constructor looks each view up once, and unbind clears the fields and
 * both listeners. unbind may run only once, because a second call throws.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShopPayActivity_ViewBinding implements Unbinder {
    private ShopPayActivity target;

    /**
     * Holds the pay button so unbind can remove its listener; the next field does the same for the
     * coupon row.
     */
    private View view7f080077;
    private View view7f080298;

    public ShopPayActivity_ViewBinding(ShopPayActivity target) {
        // Searches from the window's decor view, so the content view must already be set or each
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ShopPayActivity_ViewBinding(final ShopPayActivity target, View source) {
        this.target = target;

        View view;
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
        target.rgPayWay = Utils.findRequiredViewAsType(source, R.id.rg_pay_way, "field 'rgPayWay'", RadioGroup.class);
        // One lookup serves both the field and the click listener; the quoted text only feeds the
        // error raised when the id is missing or of the wrong type.
        view = Utils.findRequiredView(source, R.id.bt_sure_pay_now, "field 'btSurePayNow' and method 'onViewClicked'");
        target.btSurePayNow = Utils.castView(view, R.id.bt_sure_pay_now, "field 'btSurePayNow'", Button.class);
        view7f080077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.payMemberPrice = Utils.findRequiredViewAsType(source, R.id.pay_member_price, "field 'payMemberPrice'", TextView.class);
        target.orderPrice = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'orderPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_youhuiquan, "field 'llYouhuiquan' and method 'onViewClicked'");
        target.llYouhuiquan = Utils.castView(view, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
        view7f080298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.payOrderNum = Utils.findRequiredViewAsType(source, R.id.pay_orderNum, "field 'payOrderNum'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopPayActivity target = this.target;
        // Without this guard, a second call would reach setOnClickListener on the view fields
        // below, which are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPayMoney = null;
        target.rgPayWay = null;
        target.btSurePayNow = null;
        target.payMemberPrice = null;
        target.orderPrice = null;
        target.llYouhuiquan = null;
        target.payOrderNum = null;

        view7f080077.setOnClickListener(null);
        view7f080077 = null;
        view7f080298.setOnClickListener(null);
        view7f080298 = null;
    }
}
