/*
 * Connects the activity to the views of its layout: each field is looked up by resource id under a
 * root view and cast to its declared type. Two views, a text view and a button, also get click
 * listeners that both forward to the activity's onViewClicked. The binding keeps the activity and
 * those two views, so that unbind can later clear every bound field and detach both listeners.
 * Construct the binding once the layout exists, and call unbind at most once.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ServiceOrderDetailActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also serves as the marker that a second unbind call must fail.
     */
    private ServiceOrderDetailActivity target;
    /**
     * Holds the tv_order_detail_lookfor view only so that unbind can remove the click listener
     * attached to it.
     */
    private View view7f0804bf;
    /**
     * Holds the bt_order_detail_now_pay button for the same reason, so its listener can be removed
     * in unbind.
     */
    private View view7f080074;

    /**
     * Uses the window's decor view as the root, so lookups search the whole activity window; the
     * content view must already be set, or the required lookups below will fail.
     */
    public ServiceOrderDetailActivity_ViewBinding(ServiceOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below must exist under source with a matching view type; a required lookup throws
     * on a missing or mistyped view, and the quoted description names the field in that error.
     */
    public ServiceOrderDetailActivity_ViewBinding(final ServiceOrderDetailActivity target, View source) {
        this.target = target;

        // One local is reused for both clickable views; it is kept separately from the field so
        // the listener can be set on the plain View.
        View view;
        target.tvOrderDetailOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_number, "field 'tvOrderDetailOrderNumber'", TextView.class);
        target.tvOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", TextView.class);
        // Found as a plain View first and then cast, because the same view fills the field, is
        // kept for unbind, and receives a listener; the description names both the field and the
        // method.
        view = Utils.findRequiredView(source, R.id.tv_order_detail_lookfor, "field 'tvOrderDetailLookfor' and method 'onViewClicked'");
        target.tvOrderDetailLookfor = Utils.castView(view, R.id.tv_order_detail_lookfor, "field 'tvOrderDetailLookfor'", TextView.class);
        view7f0804bf = view;
        // The debouncing listener skips taps that repeat too quickly, so a fast double tap does
        // not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Both listeners call the same handler with the clicked view, so the activity must
                // tell the two apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        target.tvOrderDetailUsername = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_username, "field 'tvOrderDetailUsername'", TextView.class);
        target.tvOrderDetailAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_address, "field 'tvOrderDetailAddress'", TextView.class);
        target.tvOrderDetailYyTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_yy_time, "field 'tvOrderDetailYyTime'", TextView.class);
        target.tvOrderDetailCar = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_car, "field 'tvOrderDetailCar'", TextView.class);
        target.tvOrderDetailUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_user_phone, "field 'tvOrderDetailUserPhone'", TextView.class);
        target.tvOrderDetailRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_remark, "field 'tvOrderDetailRemark'", TextView.class);
        target.tvOrderDetailWorkman = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_workman, "field 'tvOrderDetailWorkman'", TextView.class);
        target.tvOrderDetailWorkmanPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_workman_phone, "field 'tvOrderDetailWorkmanPhone'", TextView.class);
        target.tvOrderDetailServiceName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_service_name, "field 'tvOrderDetailServiceName'", TextView.class);
        target.tvOrderDetailOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_order_price, "field 'tvOrderDetailOrderPrice'", TextView.class);
        // The ll-prefixed fields are cast to RelativeLayout, so the layout must declare those ids
        // as RelativeLayout views or the cast fails here.
        target.llOrderDetailOrderMoney = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_order_money, "field 'llOrderDetailOrderMoney'", RelativeLayout.class);
        target.tvOrderDetailCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_coupon_price, "field 'tvOrderDetailCouponPrice'", TextView.class);
        target.llOrderDetailCouponPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_coupon_price, "field 'llOrderDetailCouponPrice'", RelativeLayout.class);
        target.tvOrderDetailRealPay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_real_pay, "field 'tvOrderDetailRealPay'", TextView.class);
        target.llOrderDetailRealPay = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_real_pay, "field 'llOrderDetailRealPay'", RelativeLayout.class);
        // Same pattern as the lookfor view: one view fills the field, is kept for unbind, and gets
        // a forwarding listener.
        view = Utils.findRequiredView(source, R.id.bt_order_detail_now_pay, "field 'btOrderDetailNowPay' and method 'onViewClicked'");
        target.btOrderDetailNowPay = Utils.castView(view, R.id.bt_order_detail_now_pay, "field 'btOrderDetailNowPay'", Button.class);
        view7f080074 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvOrderDetailPayWay = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_pay_way, "field 'tvOrderDetailPayWay'", TextView.class);
        target.llOrderDetailPayWay = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_pay_way, "field 'llOrderDetailPayWay'", RelativeLayout.class);
        target.tvOrderDetailVipPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_vip_price, "field 'tvOrderDetailVipPrice'", TextView.class);
        target.llOrderDetailVipPrice = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_vip_price, "field 'llOrderDetailVipPrice'", RelativeLayout.class);
        target.tvOrderCarPictureBefore = Utils.findRequiredViewAsType(source, R.id.tv_order_car_picture_before, "field 'tvOrderCarPictureBefore'", TextView.class);
        target.tvOrderCarPictureAfter = Utils.findRequiredViewAsType(source, R.id.tv_order_car_picture_after, "field 'tvOrderCarPictureAfter'", TextView.class);
        // The before and after picture lists are bound as RecyclerViews; only the views are found
        // here, and no adapter is set.
        target.rvOrderCarPictureAfter = Utils.findRequiredViewAsType(source, R.id.rv_order_car_picture_after, "field 'rvOrderCarPictureAfter'", RecyclerView.class);
        target.rvOrderCarPictureBefore = Utils.findRequiredViewAsType(source, R.id.rv_order_car_picture_before, "field 'rvOrderCarPictureBefore'", RecyclerView.class);
        target.llOrderCarPictureAfter = Utils.findRequiredViewAsType(source, R.id.ll_order_car_picture_after, "field 'llOrderCarPictureAfter'", RelativeLayout.class);
        target.llOrderCarPictureBefore = Utils.findRequiredViewAsType(source, R.id.ll_order_car_picture_before, "field 'llOrderCarPictureBefore'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The field is read into a local first, so the fields can be cleared through it after
        // this.target has been set to null.
        ServiceOrderDetailActivity target = this.target;
        // A second unbind, or an unbind after failed setup, finds target already null and throws
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views, so the activity cannot
        // use them after unbind.
        target.tvOrderDetailOrderNumber = null;
        target.tvOrderDetailState = null;
        target.tvOrderDetailLookfor = null;
        target.tvOrderDetailUsername = null;
        target.tvOrderDetailAddress = null;
        target.tvOrderDetailYyTime = null;
        target.tvOrderDetailCar = null;
        target.tvOrderDetailUserPhone = null;
        target.tvOrderDetailRemark = null;
        target.tvOrderDetailWorkman = null;
        target.tvOrderDetailWorkmanPhone = null;
        target.tvOrderDetailServiceName = null;
        target.tvOrderDetailOrderPrice = null;
        target.llOrderDetailOrderMoney = null;
        target.tvOrderDetailCouponPrice = null;
        target.llOrderDetailCouponPrice = null;
        target.tvOrderDetailRealPay = null;
        target.llOrderDetailRealPay = null;
        target.btOrderDetailNowPay = null;
        target.tvOrderDetailPayWay = null;
        target.llOrderDetailPayWay = null;
        target.tvOrderDetailVipPrice = null;
        target.llOrderDetailVipPrice = null;
        target.tvOrderCarPictureBefore = null;
        target.tvOrderCarPictureAfter = null;
        target.rvOrderCarPictureAfter = null;
        target.rvOrderCarPictureBefore = null;
        target.llOrderCarPictureAfter = null;
        target.llOrderCarPictureBefore = null;

        // Removing the listeners matters because each anonymous listener captures target; if the
        // views kept those listeners, the views would keep the activity reachable.
        view7f0804bf.setOnClickListener(null);
        view7f0804bf = null;
        view7f080074.setOnClickListener(null);
        view7f080074 = null;
    }
}
