/*
 * Connects a MineFragment to its inflated layout. The constructor looks up 30 ids under source,
 * stores 21 of the views in the fragment's fields, and gives 18 of them a debouncing click
 * listener that forwards the clicked view to target.onViewClicked. Nine views are both stored and
 * clickable, twelve are only stored and nine are only clickable. The binding keeps the fragment
 * and its own references to the 18 clickable views, so that unbind, which may run only once, can
 * null the fragment's fields and detach every listener.
 */
package com.telribex.reginet.yizhangb.program.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;
import com.telribex.reginet.yizhangb.R;

/**
 * Binds MineFragment's views and routes its menu clicks to onViewClicked.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as its already-unbound marker.
     */
    private MineFragment target;

    /**
     * Own references to the 18 clickable views. They are needed because nine of them have no field
     * in the fragment, and unbind nulls the fragment's fields before it detaches the listeners.
     */
    private View viewMineSetting;
    private View viewMineVip;
    private View viewMineIcon;
    private View viewMineName;
    private View viewMineIntegral;
    private View viewLlMineWallet;
    private View viewLlMineCoupon;
    private View viewLlIntegral;
    private View viewTvMineTest;
    private View viewLlCard;
    private View viewWdyy00;
    private View viewWdyy11;
    private View viewWdyy22;
    private View viewWdyy33;
    private View viewLlVip;
    private View viewLlLive;
    private View viewMineCustomer;
    private View viewLlIntegral2;

    /**
     * source must be a root that contains every id looked up below. The fragment parameter is
     * final so the anonymous listeners can capture it.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each clickable lookup, so the same view goes to castView, the saved reference
        // and setOnClickListener.
        View view;
        // findRequiredView fails with an error built from this description when the id is not
        // under source, so a layout missing any of these ids stops binding here.
        view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
        // castView checks the found view against ImageView and fails with the field description on
        // a mismatch, so the layout's element type must match the fragment's field.
        target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", ImageView.class);
        viewMineSetting = view;
        // DebouncingOnClickListener collapses rapid repeated clicks into a single doClick call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes only the clicked view, so onViewClicked can tell its 18
                // sources apart only from that view, for example by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_vip, "field 'mineVip' and method 'onViewClicked'");
        target.mineVip = Utils.castView(view, R.id.mine_vip, "field 'mineVip'", TextView.class);
        viewMineVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_icon, "field 'mineIcon' and method 'onViewClicked'");
        target.mineIcon = Utils.castView(view, R.id.mine_icon, "field 'mineIcon'", ImageView.class);
        viewMineIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_name, "field 'mineName' and method 'onViewClicked'");
        target.mineName = Utils.castView(view, R.id.mine_name, "field 'mineName'", TextView.class);
        viewMineName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_integral, "field 'mineIntegral' and method 'onViewClicked'");
        target.mineIntegral = Utils.castView(view, R.id.mine_integral, "field 'mineIntegral'", TextView.class);
        viewMineIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check for views that are stored
        // but get no listener.
        target.mineIntegral2 = Utils.findRequiredViewAsType(source, R.id.mine_integral2, "field 'mineIntegral2'", FrameLayout.class);
        target.mineWalletNum = Utils.findRequiredViewAsType(source, R.id.mine_wallet_num, "field 'mineWalletNum'", TextView.class);
        target.mineWalletNumDecimal = Utils.findRequiredViewAsType(source, R.id.mine_wallet_num_decimal, "field 'mineWalletNumDecimal'", TextView.class);
        // Typed as TickerView rather than TextView, so the layout's mine_integral_num element must
        // be that ticker class.
        target.mineIntegralNum = Utils.findRequiredViewAsType(source, R.id.mine_integral_num, "field 'mineIntegralNum'", TickerView.class);
        target.mineCouponNum = Utils.findRequiredViewAsType(source, R.id.mine_coupon_num, "field 'mineCouponNum'", TextView.class);
        target.mineCardNum = Utils.findRequiredViewAsType(source, R.id.mine_card_num, "field 'mineCardNum'", TextView.class);
        // The three LinearLayout rows from here on are both stored and clickable, like the header
        // views above.
        view = Utils.findRequiredView(source, R.id.ll_mine_wallet, "field 'llMineWallet' and method 'onViewClicked'");
        target.llMineWallet = Utils.castView(view, R.id.ll_mine_wallet, "field 'llMineWallet'", LinearLayout.class);
        viewLlMineWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_coupon, "field 'llMineCoupon' and method 'onViewClicked'");
        target.llMineCoupon = Utils.castView(view, R.id.ll_mine_coupon, "field 'llMineCoupon'", LinearLayout.class);
        viewLlMineCoupon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_integral, "field 'llIntegral' and method 'onViewClicked'");
        target.llIntegral = Utils.castView(view, R.id.ll_integral, "field 'llIntegral'", LinearLayout.class);
        viewLlIntegral = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivIconRechargel = Utils.findRequiredViewAsType(source, R.id.iv_icon_rechargel, "field 'ivIconRechargel'", ImageView.class);
        target.tvVip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tvVip1'", TextView.class);
        target.tvVip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tvVip2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_mine_test, "field 'tvMineTest' and method 'onViewClicked'");
        target.tvMineTest = Utils.castView(view, R.id.tv_mine_test, "field 'tvMineTest'", TextView.class);
        viewTvMineTest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mineIconRedPoint = Utils.findRequiredViewAsType(source, R.id.mine_icon_red_point, "field 'mineIconRedPoint'", ImageView.class);
        target.mieTe = Utils.findRequiredViewAsType(source, R.id.mie_te, "field 'mieTe'", TextView.class);
        target.mineTe = Utils.findRequiredViewAsType(source, R.id.mine_te, "field 'mineTe'", TextView.class);
        // From here on the views are clickable only. No fragment field is set, so the saved
        // reference is the only handle unbind has on them.
        view = Utils.findRequiredView(source, R.id.ll_card, "method 'onViewClicked'");
        viewLlCard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wdyy00, "method 'onViewClicked'");
        viewWdyy00 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wdyy11, "method 'onViewClicked'");
        viewWdyy11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wdyy22, "method 'onViewClicked'");
        viewWdyy22 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wdyy33, "method 'onViewClicked'");
        viewWdyy33 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
        viewLlVip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_live, "method 'onViewClicked'");
        viewLlLive = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_customer, "method 'onViewClicked'");
        viewMineCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_integral2 is a different id from mine_integral2, which is only stored, as a
        // FrameLayout, and gets no listener.
        view = Utils.findRequiredView(source, R.id.ll_integral2, "method 'onViewClicked'");
        viewLlIntegral2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Call at most once: a second call throws IllegalStateException. Afterwards all 21 fragment
     * fields are null, so any later code that touches them must check first.
     */
    @Override
    public void unbind() {
        // Copied to a local before this.target is cleared, so the rest of the method still reaches
        // the fragment while the field already marks the binding as unbound.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 21 fields set in the constructor. A field added to the constructor must also
        // be cleared here.
        target.mineSetting = null;
        target.mineVip = null;
        target.mineIcon = null;
        target.mineName = null;
        target.mineIntegral = null;
        target.mineIntegral2 = null;
        target.mineWalletNum = null;
        target.mineWalletNumDecimal = null;
        target.mineIntegralNum = null;
        target.mineCouponNum = null;
        target.mineCardNum = null;
        target.llMineWallet = null;
        target.llMineCoupon = null;
        target.llIntegral = null;
        target.ivIconRechargel = null;
        target.tvVip1 = null;
        target.tvVip2 = null;
        target.tvMineTest = null;
        target.mineIconRedPoint = null;
        target.mieTe = null;
        target.mineTe = null;

        // Each anonymous listener holds the fragment, so detaching them removes the views'
        // click-listener path back to it.
        viewMineSetting.setOnClickListener(null);
        viewMineSetting = null;
        viewMineVip.setOnClickListener(null);
        viewMineVip = null;
        viewMineIcon.setOnClickListener(null);
        viewMineIcon = null;
        viewMineName.setOnClickListener(null);
        viewMineName = null;
        viewMineIntegral.setOnClickListener(null);
        viewMineIntegral = null;
        viewLlMineWallet.setOnClickListener(null);
        viewLlMineWallet = null;
        viewLlMineCoupon.setOnClickListener(null);
        viewLlMineCoupon = null;
        viewLlIntegral.setOnClickListener(null);
        viewLlIntegral = null;
        viewTvMineTest.setOnClickListener(null);
        viewTvMineTest = null;
        viewLlCard.setOnClickListener(null);
        viewLlCard = null;
        viewWdyy00.setOnClickListener(null);
        viewWdyy00 = null;
        viewWdyy11.setOnClickListener(null);
        viewWdyy11 = null;
        viewWdyy22.setOnClickListener(null);
        viewWdyy22 = null;
        viewWdyy33.setOnClickListener(null);
        viewWdyy33 = null;
        viewLlVip.setOnClickListener(null);
        viewLlVip = null;
        viewLlLive.setOnClickListener(null);
        viewLlLive = null;
        viewMineCustomer.setOnClickListener(null);
        viewMineCustomer = null;
        viewLlIntegral2.setOnClickListener(null);
        viewLlIntegral2 = null;
    }
}
