/*
 * Wires the refund screen's widgets into the activity's fields and forwards taps on nine of them
 * to one onViewClicked(View) method, which must tell them apart by view id. Every lookup is
 * required: a missing id or a widget of the wrong class fails the constructor with a message
 * naming the field. The view references kept here exist so unbind can detach each listener after
 * clearing the activity's fields, and unbind may be called once.
 */
package com.telribex.reginet.yizhangb.program.mine.order.shop.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

/**
 * Binds ShopRefundActivity's views and routes its clicks to onViewClicked.
 */
public class ShopRefundActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a non-null value is what allows unbind to run.
     */
    private ShopRefundActivity target;

    /**
     * Clickable views kept separately from the activity's fields, because unbind clears the fields
     * first and still needs these to remove the listeners.
     */
    private View viewLlRefundType;
    private View viewLlRefundWhy;
    private View viewTvRefundSubmit;
    private View viewLlGood1;
    private View viewIvGood1;
    private View viewIvGood2;
    private View viewIvGood3;
    private View viewTvOrder1More;
    private View viewLlGood11;

    public ShopRefundActivity_ViewBinding(ShopRefundActivity target) {
        // Searches the whole window's decor view, so it finds the widgets only once the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Runs every lookup against source, which may be any view containing the refund layout, not
     * only the activity's window.
     */
    public ShopRefundActivity_ViewBinding(final ShopRefundActivity target, View source) {
        this.target = target;

        View view;
        // Field-only bindings like this one get no listener; the activity reads or fills them
        // itself.
        target.tvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'tvRefundType'", TextView.class);
        // The description string is used only in the error raised when the id is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.ll_refund_type, "field 'llRefundType' and method 'onViewClicked'");
        // castView checks the found view against LinearLayout and fails with the field name on a
        // mismatch.
        target.llRefundType = Utils.castView(view, R.id.ll_refund_type, "field 'llRefundType'", LinearLayout.class);
        viewLlRefundType = view;
        // The debouncing listener blocks further taps on any debounced view until its posted
        // re-enable runs, so a double tap delivers one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRefundWhy = Utils.findRequiredViewAsType(source, R.id.tv_refund_why, "field 'tvRefundWhy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_refund_why, "field 'llRefundWhy' and method 'onViewClicked'");
        target.llRefundWhy = Utils.castView(view, R.id.ll_refund_why, "field 'llRefundWhy'", LinearLayout.class);
        viewLlRefundWhy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'tvRefundMoney'", TextView.class);
        target.llRefundMoney = Utils.findRequiredViewAsType(source, R.id.ll_refund_money, "field 'llRefundMoney'", LinearLayout.class);
        // Bound as EditText, so the widget under tv_refund_explain in the layout must be an
        // EditText.
        target.tvRefundExplain = Utils.findRequiredViewAsType(source, R.id.tv_refund_explain, "field 'tvRefundExplain'", EditText.class);
        target.rvRefundSelectPic = Utils.findRequiredViewAsType(source, R.id.rv_refund_select_pic, "field 'rvRefundSelectPic'", RecyclerView.class);
        // The submit tap reaches the same onViewClicked as every other bound click; the activity
        // distinguishes it only by its id.
        view = Utils.findRequiredView(source, R.id.tv_refund_submit, "field 'tvRefundSubmit' and method 'onViewClicked'");
        target.tvRefundSubmit = Utils.castView(view, R.id.tv_refund_submit, "field 'tvRefundSubmit'", TextView.class);
        viewTvRefundSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The fields from ll to tvShopItemPrice1 are display-only and receive no listener.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.ivShopPic1 = Utils.findRequiredViewAsType(source, R.id.iv_shop_pic1, "field 'ivShopPic1'", ImageView.class);
        target.tvShopItemName1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_name1, "field 'tvShopItemName1'", TextView.class);
        target.tvWeight1 = Utils.findRequiredViewAsType(source, R.id.tv_weight1, "field 'tvWeight1'", TextView.class);
        target.tvShopItemPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_shop_item_price1, "field 'tvShopItemPrice1'", TextView.class);
        // llGood1, ivGood1, ivGood2, ivGood3, tvOrder1More and llGood11 each get their own
        // listener object, but all of them call the same target method.
        view = Utils.findRequiredView(source, R.id.ll_good1, "field 'llGood1' and method 'onViewClicked'");
        target.llGood1 = Utils.castView(view, R.id.ll_good1, "field 'llGood1'", LinearLayout.class);
        viewLlGood1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_good1, "field 'ivGood1' and method 'onViewClicked'");
        target.ivGood1 = Utils.castView(view, R.id.iv_good1, "field 'ivGood1'", ImageView.class);
        viewIvGood1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_good2, "field 'ivGood2' and method 'onViewClicked'");
        target.ivGood2 = Utils.castView(view, R.id.iv_good2, "field 'ivGood2'", ImageView.class);
        viewIvGood2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_good3, "field 'ivGood3' and method 'onViewClicked'");
        target.ivGood3 = Utils.castView(view, R.id.iv_good3, "field 'ivGood3'", ImageView.class);
        viewIvGood3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order1_more, "field 'tvOrder1More' and method 'onViewClicked'");
        target.tvOrder1More = Utils.castView(view, R.id.tv_order1_more, "field 'tvOrder1More'", TextView.class);
        viewTvOrder1More = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_good11, "field 'llGood11' and method 'onViewClicked'");
        target.llGood11 = Utils.castView(view, R.id.ll_good11, "field 'llGood11'", LinearLayout.class);
        viewLlGood11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the activity's twenty view fields, then detaches and forgets the nine click
     * listeners; a second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        ShopRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRefundType = null;
        target.llRefundType = null;
        target.tvRefundWhy = null;
        target.llRefundWhy = null;
        target.tvRefundMoney = null;
        target.llRefundMoney = null;
        target.tvRefundExplain = null;
        target.rvRefundSelectPic = null;
        target.tvRefundSubmit = null;
        target.ll = null;
        target.ivShopPic1 = null;
        target.tvShopItemName1 = null;
        target.tvWeight1 = null;
        target.tvShopItemPrice1 = null;
        target.llGood1 = null;
        target.ivGood1 = null;
        target.ivGood2 = null;
        target.ivGood3 = null;
        target.tvOrder1More = null;
        target.llGood11 = null;

        // Each listener holds the target through its closure, so removing it drops the view's path
        // back to the activity.
        viewLlRefundType.setOnClickListener(null);
        viewLlRefundType = null;
        viewLlRefundWhy.setOnClickListener(null);
        viewLlRefundWhy = null;
        viewTvRefundSubmit.setOnClickListener(null);
        viewTvRefundSubmit = null;
        viewLlGood1.setOnClickListener(null);
        viewLlGood1 = null;
        viewIvGood1.setOnClickListener(null);
        viewIvGood1 = null;
        viewIvGood2.setOnClickListener(null);
        viewIvGood2 = null;
        viewIvGood3.setOnClickListener(null);
        viewIvGood3 = null;
        viewTvOrder1More.setOnClickListener(null);
        viewTvOrder1More = null;
        viewLlGood11.setOnClickListener(null);
        viewLlGood11 = null;
    }
}
