/*
 * Connects a VipActivity to its layout. The constructor looks up each required view by id under a
 * source view and stores it in the activity's fields. It attaches debounced click listeners to
 * three of those views, and all three forward to onViewClicked. Those three views are also kept in
 * this object's own fields, so unbind can detach their listeners later. unbind clears every
 * activity field and the listeners, and a second call throws.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private VipActivity target;

  /**
   * Clickable views are kept here apart from the activity fields, so unbind can still reach them
   * after those fields are nulled.
   */
  private View tvIsDrawView;

  private View tvSubmitView;

  private View tvLookDetailView;

  public VipActivity_ViewBinding(VipActivity target) {
    // Looks up views under the window's decor view, so the activity's content must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing under source or the view is not of
    // the given class; the quoted text names the field in that error.
    target.rvVipIcon = Utils.findRequiredViewAsType(source, R.id.rv_vip_icon, "field 'rvVipIcon'", RecyclerView.class);
    target.rvVipService = Utils.findRequiredViewAsType(source, R.id.rv_vip_service, "field 'rvVipService'", RecyclerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // For clickable views the plain lookup comes before the cast, because the same View is needed
    // both for the field and for the listener.
    view = Utils.findRequiredView(source, R.id.tv_is_draw, "field 'tvIsDraw' and method 'onViewClicked'");
    target.tvIsDraw = Utils.castView(view, R.id.tv_is_draw, "field 'tvIsDraw'", TextView.class);
    tvIsDrawView = view;
    // Rapid repeat clicks are debounced before they are forwarded to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the single handler can tell the three views apart.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSumit' and method 'onViewClicked'");
    target.tvSumit = Utils.castView(view, R.id.tv_submit, "field 'tvSumit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llService = Utils.findRequiredViewAsType(source, R.id.ll_service, "field 'llService'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_detail, "field 'tvLookDetail' and method 'onViewClicked'");
    target.tvLookDetail = Utils.castView(view, R.id.tv_look_detail, "field 'tvLookDetail'", TextView.class);
    tvLookDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCouponCount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count, "field 'tvCouponCount'", TextView.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVipIcon = null;
    target.rvVipService = null;
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvIsDraw = null;
    target.tvSumit = null;
    target.llService = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.rvCoupon = null;
    target.llCoupon = null;
    target.tvLookDetail = null;
    target.tvCouponCount = null;

    // Listeners are removed through the kept views, since the matching activity fields were just
    // set to null above.
    tvIsDrawView.setOnClickListener(null);
    tvIsDrawView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvLookDetailView.setOnClickListener(null);
    tvLookDetailView = null;
  }
}
