/*
 * Connects a shop order detail screen to its layout by finding each widget by resource id,
 * assigning it to the matching field on the activity, and attaching debounced click handlers to
 * five text views that all forward to the activity's onViewClicked. The activity keeps this binder
 * while its views are in use, and a single unbind call later clears every assigned field and
 * removes the click handlers. The binder and the activity share state only through the activity's
 * view fields and the five saved clickable views.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShopOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity while bindings are live; unbind sets it to null and uses that null
     * as its marker that clearing already happened.
     */
    private ShopOrderDetailActivity target;

    /**
     * These five fields keep the clickable views so unbind can still remove their listeners after
     * it has nulled the activity's own fields.
     */
    private View tvLookMoreView;
    private View tvOrderCancelView;
    private View tvOrderSubmitView;
    private View tvOrderMiddleView;
    private View tvOrderContactView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set; otherwise the required lookups below find nothing and fail.
     */
    public ShopOrderDetailActivity_ViewBinding(ShopOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: with ButterKnife's Utils, a missing id or a view of the wrong class
     * raises an exception whose message includes the quoted description string. Construction
     * therefore either binds every field or fails partway.
     */
    public ShopOrderDetailActivity_ViewBinding(final ShopOrderDetailActivity target, View source) {
        this.target = target;

        // The five state icons and the five state labels below are bound in pairs, one icon and
        // one label per step of the order progress display.
        target.ivOrderState1 = Utils.findRequiredViewAsType(source, R.id.iv_order_state1, "field 'ivOrderState1'", ImageView.class);
        target.ivOrderState2 = Utils.findRequiredViewAsType(source, R.id.iv_order_state2, "field 'ivOrderState2'", ImageView.class);
        target.ivOrderState3 = Utils.findRequiredViewAsType(source, R.id.iv_order_state3, "field 'ivOrderState3'", ImageView.class);
        target.ivOrderState4 = Utils.findRequiredViewAsType(source, R.id.iv_order_state4, "field 'ivOrderState4'", ImageView.class);
        target.ivOrderState5 = Utils.findRequiredViewAsType(source, R.id.iv_order_state5, "field 'ivOrderState5'", ImageView.class);
        target.tvOrderState1 = Utils.findRequiredViewAsType(source, R.id.tv_order_state1, "field 'tvOrderState1'", TextView.class);
        target.tvOrderState2 = Utils.findRequiredViewAsType(source, R.id.tv_order_state2, "field 'tvOrderState2'", TextView.class);
        target.tvOrderState3 = Utils.findRequiredViewAsType(source, R.id.tv_order_state3, "field 'tvOrderState3'", TextView.class);
        target.tvOrderState4 = Utils.findRequiredViewAsType(source, R.id.tv_order_state4, "field 'tvOrderState4'", TextView.class);
        target.tvOrderState5 = Utils.findRequiredViewAsType(source, R.id.tv_order_state5, "field 'tvOrderState5'", TextView.class);
        target.tvShopOrderUserName = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_name, "field 'tvShopOrderUserName'", TextView.class);
        target.tvShopOrderUserTel = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_tel, "field 'tvShopOrderUserTel'", TextView.class);
        target.tvShopOrderUserAdd = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_add, "field 'tvShopOrderUserAdd'", TextView.class);
        // This field has a TextView-style name but is bound as a RelativeLayout, so the layout's
        // view with this id must be that type or the cast fails.
        target.tvShopOrderUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_shop_order_user_info, "field 'tvShopOrderUserInfo'", RelativeLayout.class);
        target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
        // One local is reused for all five clickable views; each is found as a plain View first so
        // that the exact same instance can be both cast into the field and saved for listener
        // removal.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
        target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
        tvLookMoreView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
        // handler twice. All five clickable views route here to the same handler, which must tell
        // them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Order number, creation time and time labels sit between the "look more" button and the
        // cancel/submit buttons in binding order; that order has no effect beyond which failure is
        // reported first.
        target.tvDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_detail_order_number, "field 'tvDetailOrderNumber'", TextView.class);
        target.tvFoodOrderCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_food_order_create_time, "field 'tvFoodOrderCreateTime'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_cancel, "field 'tvOrderCancel' and method 'onViewClicked'");
        target.tvOrderCancel = Utils.castView(view, R.id.tv_order_cancel, "field 'tvOrderCancel'", TextView.class);
        tvOrderCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The submit button is wired exactly like cancel; both end in onViewClicked with their own
        // view passed in.
        view = Utils.findRequiredView(source, R.id.tv_order_submit, "field 'tvOrderSubmit' and method 'onViewClicked'");
        target.tvOrderSubmit = Utils.castView(view, R.id.tv_order_submit, "field 'tvOrderSubmit'", TextView.class);
        tvOrderSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Total price, fee and amount-to-pay labels are display-only and get no listener.
        target.tvShopFoodAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_all_price, "field 'tvShopFoodAllPrice'", TextView.class);
        target.tvShopFoodFee = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_fee, "field 'tvShopFoodFee'", TextView.class);
        target.tvShopFoodPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_shop_food_pay_price, "field 'tvShopFoodPayPrice'", TextView.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
        // The middle action button is the fourth of the five views saved for later listener
        // removal.
        view = Utils.findRequiredView(source, R.id.tv_order_middle, "field 'tvOrderMiddle' and method 'onViewClicked'");
        target.tvOrderMiddle = Utils.castView(view, R.id.tv_order_middle, "field 'tvOrderMiddle'", TextView.class);
        tvOrderMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llState = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'llState'", LinearLayout.class);
        target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
        target.llOrderState1 = Utils.findRequiredViewAsType(source, R.id.ll_order_state1, "field 'llOrderState1'", LinearLayout.class);
        target.llOrderState2 = Utils.findRequiredViewAsType(source, R.id.ll_order_state2, "field 'llOrderState2'", LinearLayout.class);
        // The contact button is the last clickable view; unbind removes its listener after the
        // other four.
        view = Utils.findRequiredView(source, R.id.tv_order_contact, "field 'tvOrderContact' and method 'onViewClicked'");
        target.tvOrderContact = Utils.castView(view, R.id.tv_order_contact, "field 'tvOrderContact'", TextView.class);
        tvOrderContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The final lookup; if this id is missing, every field above is already assigned on the
        // activity even though construction throws.
        target.tvShopType = Utils.findRequiredViewAsType(source, R.id.tv_shop_type, "field 'tvShopType'", TextView.class);
    }

    /**
     * Clears the activity's view fields and the listeners set up in the constructor, so the views
     * and the anonymous listeners no longer hold the activity.
     */
    @Override
    public void unbind() {
        ShopOrderDetailActivity target = this.target;
        // For example, a first call clears everything and leaves target null, so a second call
        // throws IllegalStateException here instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the work below, so even if a later step throws, a repeat
        // call is still rejected.
        this.target = null;

        target.ivOrderState1 = null;
        target.ivOrderState2 = null;
        target.ivOrderState3 = null;
        target.ivOrderState4 = null;
        target.ivOrderState5 = null;
        target.tvOrderState1 = null;
        target.tvOrderState2 = null;
        target.tvOrderState3 = null;
        target.tvOrderState4 = null;
        target.tvOrderState5 = null;
        target.tvShopOrderUserName = null;
        target.tvShopOrderUserTel = null;
        target.tvShopOrderUserAdd = null;
        target.tvShopOrderUserInfo = null;
        target.rvShop = null;
        target.tvLookMore = null;
        target.tvDetailOrderNumber = null;
        target.tvFoodOrderCreateTime = null;
        target.tvTime = null;
        target.tvOrderCancel = null;
        target.tvOrderSubmit = null;
        target.tvShopFoodAllPrice = null;
        target.tvShopFoodFee = null;
        target.tvShopFoodPayPrice = null;
        target.tvRemark = null;
        target.tvOrderMiddle = null;
        target.llState = null;
        target.tvOrderState = null;
        target.llOrderState1 = null;
        target.llOrderState2 = null;
        target.tvOrderContact = null;
        target.tvShopType = null;

        // Listeners are removed through the saved views, not the activity fields, because those
        // fields were set to null just above.
        tvLookMoreView.setOnClickListener(null);
        tvLookMoreView = null;
        tvOrderCancelView.setOnClickListener(null);
        tvOrderCancelView = null;
        tvOrderSubmitView.setOnClickListener(null);
        tvOrderSubmitView = null;
        tvOrderMiddleView.setOnClickListener(null);
        tvOrderMiddleView = null;
        tvOrderContactView.setOnClickListener(null);
        tvOrderContactView = null;
    }
}
