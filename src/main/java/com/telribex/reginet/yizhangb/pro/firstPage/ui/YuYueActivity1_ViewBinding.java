/*
 * Connects the views of YuYueActivity1's window to that activity's fields and sends clicks from
 * six views to its single onClick method. The two-argument constructor looks up each view by id
 * under a root view and stores it on the target. For each clickable view it also keeps its own
 * reference, so that its listener can be removed later. unbind reverses all of this and may run
 * only once; afterwards the activity holds no bound views.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YuYueActivity1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses this to reject a second call.
   */
  private YuYueActivity1 target;

  private View view2131755445;

  private View view2131755862;

  private View view2131755437;

  private View view2131755868;

  /**
   * Nothing else refers to this view: rl_user_info has no field on the activity, so this reference
   * is what lets unbind detach its listener.
   */
  private View view2131755422;

  private View view2131755427;

  /**
   * Searches the window's decor view, so an id anywhere in the activity's window is found. Call
   * this only after the content view is set, otherwise the required lookups find nothing and
   * throw.
   */
  @UiThread
  public YuYueActivity1_ViewBinding(YuYueActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it and calls into it.
   */
  @UiThread
  public YuYueActivity1_ViewBinding(final YuYueActivity1 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not of the given class. The quoted description goes into that message, so a layout
    // that drops or retypes a view fails here at bind time rather than later with a null.
    target.mTitleBarBackIv = Utils.findRequiredViewAsType(source, R.id.title_bar_back_iv, "field 'mTitleBarBackIv'", ImageView.class);
    target.mTitleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'mTitleBarTitle'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'mTvUserAddress'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTvCar'", TextView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    target.mTvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'mTvYuyue'", TextView.class);
    target.mTvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'mTvYuyueTime'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", TextView.class);
    target.mIvServicePic = Utils.findRequiredViewAsType(source, R.id.iv_service_pic, "field 'mIvServicePic'", ImageView.class);
    target.mTvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'mTvServiceType'", TextView.class);
    target.mTvServiceInfo = Utils.findRequiredViewAsType(source, R.id.tv_service_info, "field 'mTvServiceInfo'", TextView.class);
    target.mTvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'mTvServicePrice'", TextView.class);
    target.mTvServicePriceVip = Utils.findRequiredViewAsType(source, R.id.tv_service_price_vip, "field 'mTvServicePriceVip'", TextView.class);
    target.mTvServiceTip = Utils.findRequiredViewAsType(source, R.id.tv_service_tip, "field 'mTvServiceTip'", TextView.class);
    target.mLlServiceTip = Utils.findRequiredViewAsType(source, R.id.ll_service_tip, "field 'mLlServiceTip'", LinearLayout.class);
    // A clickable view is fetched once as a plain View, then cast for the field. That same
    // instance gets the listener and is kept for unbind, so the description names both uses.
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'mTvSubmitOrder' and method 'onClick'");
    target.mTvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'mTvSubmitOrder'", TextView.class);
    view2131755445 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still pending,
    // so a fast double tap reaches onClick once. All six listeners pass the clicked view, so
    // onClick must tell them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.yuyuePic4 = Utils.findRequiredViewAsType(source, R.id.yuyue_pic4, "field 'yuyuePic4'", TextView.class);
    target.yuyueGongrenTv = Utils.findRequiredViewAsType(source, R.id.yuyue_gongrenTv, "field 'yuyueGongrenTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_gongrenBt, "field 'yuyueGongrenBt' and method 'onClick'");
    target.yuyueGongrenBt = Utils.castView(view, R.id.yuyue_gongrenBt, "field 'yuyueGongrenBt'", RelativeLayout.class);
    view2131755862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_remark_info, "field 'mRlRemarkInfo' and method 'onClick'");
    target.mRlRemarkInfo = Utils.castView(view, R.id.rl_remark_info, "field 'mRlRemarkInfo'", RelativeLayout.class);
    view2131755437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_carBt, "field 'yuyueCarBt' and method 'onClick'");
    target.yuyueCarBt = Utils.castView(view, R.id.yuyue_carBt, "field 'yuyueCarBt'", RelativeLayout.class);
    view2131755868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and yuyue_timeBt are bound for clicks only, so their lookups skip the cast.
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    view2131755422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yuyue_timeBt, "method 'onClick'");
    view2131755427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueActivity1 target = this.target;
    // The first call nulled this.target, so a repeated unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding stops reaching the activity even if a later
    // step throws.
    this.target = null;

    // Nulling the fields stops the activity from keeping views of a layout that is being torn
    // down.
    target.mTitleBarBackIv = null;
    target.mTitleBarTitle = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvUserAddress = null;
    target.mTvCar = null;
    target.mTvCarInfo = null;
    target.mTvYuyue = null;
    target.mTvYuyueTime = null;
    target.mTvRemark = null;
    target.mEtRemark = null;
    target.mIvServicePic = null;
    target.mTvServiceType = null;
    target.mTvServiceInfo = null;
    target.mTvServicePrice = null;
    target.mTvServicePriceVip = null;
    target.mTvServiceTip = null;
    target.mLlServiceTip = null;
    target.mTvSubmitOrder = null;
    target.yuyuePic4 = null;
    target.yuyueGongrenTv = null;
    target.yuyueGongrenBt = null;
    target.mRlRemarkInfo = null;
    target.yuyueCarBt = null;

    // Each listener captures target. While it stays attached, the view keeps the activity
    // reachable and a late click would still call onClick, so it is removed before the reference
    // is dropped.
    view2131755445.setOnClickListener(null);
    view2131755445 = null;
    view2131755862.setOnClickListener(null);
    view2131755862 = null;
    view2131755437.setOnClickListener(null);
    view2131755437 = null;
    view2131755868.setOnClickListener(null);
    view2131755868 = null;
    view2131755422.setOnClickListener(null);
    view2131755422 = null;
    view2131755427.setOnClickListener(null);
    view2131755427 = null;
  }
}
