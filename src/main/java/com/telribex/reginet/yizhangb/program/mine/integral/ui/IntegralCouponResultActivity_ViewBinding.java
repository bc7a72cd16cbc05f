/*
 * Wires the layout views of IntegralCouponResultActivity into its BindView fields and attaches its
 * submit click handler. The constructor looks up every view by id, failing if one is absent. The
 * submit view is kept so unbind can detach its listener after clearing the fields. unbind works
 * only once, since it nulls the target before clearing anything.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class IntegralCouponResultActivity_ViewBinding implements Unbinder {
  private IntegralCouponResultActivity target;

  /**
   * Kept only so unbind can remove the click listener it set, since target.tvSubmit is nulled
   * before that step.
   */
  private View tvSubmitView;

  public IntegralCouponResultActivity_ViewBinding(IntegralCouponResultActivity target) {
    // With no root view given, lookups start from the window's decor view, so the activity's
    // layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralCouponResultActivity_ViewBinding(final IntegralCouponResultActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different class, so a
    // layout change that drops or retypes any of these views fails at bind time.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvYuanCode = Utils.findRequiredViewAsType(source, R.id.tv_yuan_code, "field 'tvYuanCode'", TextView.class);
    target.wdyhqItemPrice = Utils.findRequiredViewAsType(source, R.id.wdyhq_item_price, "field 'wdyhqItemPrice'", TextView.class);
    target.tvZhe = Utils.findRequiredViewAsType(source, R.id.tv_zhe, "field 'tvZhe'", TextView.class);
    target.wdyhqItemtag = Utils.findRequiredViewAsType(source, R.id.wdyhq_itemtag, "field 'wdyhqItemtag'", TextView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.wdyhqItemCategory = Utils.findRequiredViewAsType(source, R.id.wdyhq_item_category, "field 'wdyhqItemCategory'", TextView.class);
    target.wdyhqItemTitle = Utils.findRequiredViewAsType(source, R.id.wdyhq_item_title, "field 'wdyhqItemTitle'", TextView.class);
    target.wdyhqItemTime = Utils.findRequiredViewAsType(source, R.id.wdyhq_item_time, "field 'wdyhqItemTime'", TextView.class);
    target.llUp = Utils.findRequiredViewAsType(source, R.id.ll_up, "field 'llUp'", LinearLayout.class);
    target.viewDetailInfo = Utils.findRequiredViewAsType(source, R.id.view_detail_info, "field 'viewDetailInfo'", TextView.class);
    target.rvCouponDetailInfo = Utils.findRequiredViewAsType(source, R.id.rv_coupon_detail_info, "field 'rvCouponDetailInfo'", ListView.class);
    target.llCouponDetailInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_detail_info, "field 'llCouponDetailInfo'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    target.ivIsNew = Utils.findRequiredViewAsType(source, R.id.iv_is_new, "field 'ivIsNew'", ImageView.class);
    target.tvOrderIntegral = Utils.findRequiredViewAsType(source, R.id.tv_order_integral, "field 'tvOrderIntegral'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // Looked up once and used twice: cast into the tvSubmit field and given the click listener.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap cannot start two list
    // screens through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IntegralCouponResultActivity target = this.target;
    // target is cleared first, so a repeated unbind call fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvYuanCode = null;
    target.wdyhqItemPrice = null;
    target.tvZhe = null;
    target.wdyhqItemtag = null;
    target.llPrice = null;
    target.wdyhqItemCategory = null;
    target.wdyhqItemTitle = null;
    target.wdyhqItemTime = null;
    target.llUp = null;
    target.viewDetailInfo = null;
    target.rvCouponDetailInfo = null;
    target.llCouponDetailInfo = null;
    target.llCoupon = null;
    target.ivIsNew = null;
    target.tvOrderIntegral = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvSubmit = null;

    // The listener holds the final target reference captured by the constructor, so removing it
    // drops the view's link to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
