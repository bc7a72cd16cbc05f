/*
 * Attaches each annotated field of YYContentActivity to its view in the inflated layout and routes
 * clicks on the worker location row to onViewClicked. unbind undoes both steps. The one-argument
 * constructor searches the activity window's decor view, so it must run after the content view is
 * set. Each lookup is required and throws if the id is missing or the view has the wrong type.
 * unbind nulls every field it set plus the stored click view, and can run only once per binding.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YYContentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private YYContentActivity target;

  /**
   * Kept apart from the target's field so unbind can still remove the click listener after it has
   * nulled the target's fields.
   */
  private View yyconWorkmanLocationView;

  @UiThread
  public YYContentActivity_ViewBinding(YYContentActivity target) {
    // Uses the decor view so the lookups cover the activity's whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YYContentActivity_ViewBinding(final YYContentActivity target, View source) {
    this.target = target;

    target.ordNumber = Utils.findRequiredViewAsType(source, R.id.ord_number, "field 'ordNumber'", TextView.class);
    target.ordName = Utils.findRequiredViewAsType(source, R.id.ord_name, "field 'ordName'", TextView.class);
    target.carInfor = Utils.findRequiredViewAsType(source, R.id.car_infor, "field 'carInfor'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.yyconWeizhi = Utils.findRequiredViewAsType(source, R.id.yycon_weizhi, "field 'yyconWeizhi'", RelativeLayout.class);
    target.customName = Utils.findRequiredViewAsType(source, R.id.custom_name, "field 'customName'", TextView.class);
    target.yyconWorkmanName = Utils.findRequiredViewAsType(source, R.id.yycon_workman_name, "field 'yyconWorkmanName'", RelativeLayout.class);
    target.customPhone = Utils.findRequiredViewAsType(source, R.id.custom_phone, "field 'customPhone'", TextView.class);
    target.yyconWorkmanTel = Utils.findRequiredViewAsType(source, R.id.yycon_workman_tel, "field 'yyconWorkmanTel'", RelativeLayout.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    target.reducePrice = Utils.findRequiredViewAsType(source, R.id.reduce_price, "field 'reducePrice'", TextView.class);
    target.payWay = Utils.findRequiredViewAsType(source, R.id.pay_way, "field 'payWay'", TextView.class);
    target.realPayPrice = Utils.findRequiredViewAsType(source, R.id.real_pay_price, "field 'realPayPrice'", TextView.class);
    target.yuyueTime = Utils.findRequiredViewAsType(source, R.id.yuyue_time, "field 'yuyueTime'", TextView.class);
    target.rlZhekouYycontent = Utils.findRequiredViewAsType(source, R.id.rl_zhekou_yycontent, "field 'rlZhekouYycontent'", RelativeLayout.class);
    target.realPayPriceTips = Utils.findRequiredViewAsType(source, R.id.real_pay_price_tips, "field 'realPayPriceTips'", TextView.class);
    target.tvYyconRemark = Utils.findRequiredViewAsType(source, R.id.tv_yycon_remark, "field 'tvYyconRemark'", TextView.class);
    target.rlYyconRemark = Utils.findRequiredViewAsType(source, R.id.rl_yycon_remark, "field 'rlYyconRemark'", RelativeLayout.class);
    // The location row is fetched as a plain View because it serves both the field and the click
    // listener. castView then checks that it is a RelativeLayout.
    View view = Utils.findRequiredView(source, R.id.yycon_workman_location, "field 'yyconWorkmanLocation' and method 'onViewClicked'");
    target.yyconWorkmanLocation = Utils.castView(view, R.id.yycon_workman_location, "field 'yyconWorkmanLocation'", RelativeLayout.class);
    yyconWorkmanLocationView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already handled,
    // so a burst of taps calls onViewClicked once.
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
    YYContentActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ordNumber = null;
    target.ordName = null;
    target.carInfor = null;
    target.time = null;
    target.address = null;
    target.place = null;
    target.yyconWeizhi = null;
    target.customName = null;
    target.yyconWorkmanName = null;
    target.customPhone = null;
    target.yyconWorkmanTel = null;
    target.allPrice = null;
    target.reducePrice = null;
    target.payWay = null;
    target.realPayPrice = null;
    target.yuyueTime = null;
    target.rlZhekouYycontent = null;
    target.realPayPriceTips = null;
    target.tvYyconRemark = null;
    target.rlYyconRemark = null;
    target.yyconWorkmanLocation = null;

    // Clearing the listener drops the anonymous listener, which holds a reference to the activity.
    yyconWorkmanLocationView.setOnClickListener(null);
    yyconWorkmanLocationView = null;
  }
}
