/*
 * Generated ButterKnife binder that fills the @BindView fields of IntegralGoodsResultActivity and
 * routes taps on tv_submit to onViewClicked. The constructor looks up every view under a source
 * view and stores it on the target. unbind reverses this once, nulling the fields and removing the
 * click listener so the activity no longer holds the views.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class IntegralGoodsResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here is how a second unbind is detected.
   */
  private IntegralGoodsResultActivity target;

  /**
   * Kept only so unbind can detach the click listener set in the constructor.
   */
  private View submitClickView;

  @UiThread
  public IntegralGoodsResultActivity_ViewBinding(IntegralGoodsResultActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralGoodsResultActivity_ViewBinding(final IntegralGoodsResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, naming the field in the message.
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvGoodsAddress = Utils.findRequiredViewAsType(source, R.id.tv_goods_address, "field 'tvGoodsAddress'", TextView.class);
    target.tvGoodsPostage = Utils.findRequiredViewAsType(source, R.id.tv_goods_postage, "field 'tvGoodsPostage'", TextView.class);
    target.ivGoodsImg = Utils.findRequiredViewAsType(source, R.id.iv_goods_img, "field 'ivGoodsImg'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsType = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tvGoodsType'", TextView.class);
    target.tvGoodsIntegral = Utils.findRequiredViewAsType(source, R.id.tv_goods_integral, "field 'tvGoodsIntegral'", TextView.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tvOrderTime'", TextView.class);
    // tv_submit is looked up once as a plain View so the same view serves as both the field and
    // the click source.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitClickView = view;
    // DebouncingOnClickListener drops taps that arrive before the main thread has processed the
    // previous one, so a rapid double tap calls onViewClicked once.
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
    IntegralGoodsResultActivity target = this.target;
    // A second call fails here instead of touching the fields of an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResult = null;
    target.tvGoodsAddress = null;
    target.tvGoodsPostage = null;
    target.ivGoodsImg = null;
    target.tvGoodsName = null;
    target.tvGoodsType = null;
    target.tvGoodsIntegral = null;
    target.tvGoodsCount = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvSubmit = null;

    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
