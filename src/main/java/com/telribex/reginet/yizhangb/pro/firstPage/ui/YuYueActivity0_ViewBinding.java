/*
 * Butter Knife binding for YuYueActivity0 that fills its image, text, edit and layout fields from
 * the inflated view and routes clicks on seven views to the activity's single onViewClicked(View).
 * Six RelativeLayout rows and the yuyue_bt TextView share that handler, so the activity must tell
 * them apart by the View passed in. Each clickable view is also kept in a private field so unbind
 * can detach its listener after the activity's fields have been set to null.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YuYueActivity0_ViewBinding implements Unbinder {
  private YuYueActivity0 target;

  /**
   * Clickable views are kept here rather than read back from target, because unbind nulls the
   * target fields before it removes the listeners.
   */
  private View dizhiBtView;
  private View timeBtView;
  private View xiangmuBtView;
  private View gongrenBtView;
  private View priceBtView;
  private View carBtView;
  private View btView;

  @UiThread
  public YuYueActivity0_ViewBinding(YuYueActivity0 target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YuYueActivity0_ViewBinding(final YuYueActivity0 target, View source) {
    this.target = target;

    target.yuyuePic1 = Utils.findRequiredViewAsType(source, R.id.yuyue_pic1, "field 'yuyuePic1'", ImageView.class);
    target.yuyueDizhiTv = Utils.findRequiredViewAsType(source, R.id.yuyue_dizhiTv, "field 'yuyueDizhiTv'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Clickable views are found as plain Views first and then cast, because the same View is
    // needed both for the field and for the listener; a wrong type makes castView throw.
    View view = Utils.findRequiredView(source, R.id.yuyue_dizhiBt, "field 'yuyueDizhiBt' and method 'onViewClicked'");
    target.yuyueDizhiBt = Utils.castView(view, R.id.yuyue_dizhiBt, "field 'yuyueDizhiBt'", RelativeLayout.class);
    dizhiBtView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on the next main-thread loop, so a second tap on any bound view before then is ignored
    // rather than calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rows repeat one pattern: a picture, a text view, an image view, then the clickable row
    // with its listener.
    target.yuyuePic2 = Utils.findRequiredViewAsType(source, R.id.yuyue_pic2, "field 'yuyuePic2'", ImageView.class);
    target.yuyueTimeTv = Utils.findRequiredViewAsType(source, R.id.yuyue_timeTv, "field 'yuyueTimeTv'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_timeBt, "field 'yuyueTimeBt' and method 'onViewClicked'");
    target.yuyueTimeBt = Utils.castView(view, R.id.yuyue_timeBt, "field 'yuyueTimeBt'", RelativeLayout.class);
    timeBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yuyuePic3 = Utils.findRequiredViewAsType(source, R.id.yuyue_pic3, "field 'yuyuePic3'", ImageView.class);
    target.yuyueXiangmuTv = Utils.findRequiredViewAsType(source, R.id.yuyue_xiangmuTv, "field 'yuyueXiangmuTv'", TextView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_xiangmuBt, "field 'yuyueXiangmuBt' and method 'onViewClicked'");
    target.yuyueXiangmuBt = Utils.castView(view, R.id.yuyue_xiangmuBt, "field 'yuyueXiangmuBt'", RelativeLayout.class);
    xiangmuBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yuyuePic4 = Utils.findRequiredViewAsType(source, R.id.yuyue_pic4, "field 'yuyuePic4'", ImageView.class);
    target.yuyueGongrenTv = Utils.findRequiredViewAsType(source, R.id.yuyue_gongrenTv, "field 'yuyueGongrenTv'", TextView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_gongrenBt, "field 'yuyueGongrenBt' and method 'onViewClicked'");
    target.yuyueGongrenBt = Utils.castView(view, R.id.yuyue_gongrenBt, "field 'yuyueGongrenBt'", RelativeLayout.class);
    gongrenBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price row binds only its text view and the row, with no picture or image view.
    target.yuyuePriceTv = Utils.findRequiredViewAsType(source, R.id.yuyue_priceTv, "field 'yuyuePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_priceBt, "field 'yuyuePriceBt' and method 'onViewClicked'");
    target.yuyuePriceBt = Utils.castView(view, R.id.yuyue_priceBt, "field 'yuyuePriceBt'", RelativeLayout.class);
    priceBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The car row has no picture field and binds imageView6 as its image view.
    target.yuyueCarTv = Utils.findRequiredViewAsType(source, R.id.yuyue_carTv, "field 'yuyueCarTv'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_carBt, "field 'yuyueCarBt' and method 'onViewClicked'");
    target.yuyueCarBt = Utils.castView(view, R.id.yuyue_carBt, "field 'yuyueCarBt'", RelativeLayout.class);
    carBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // yuyue_bt is a TextView but routes to the same onViewClicked as the rows.
    view = Utils.findRequiredView(source, R.id.yuyue_bt, "field 'yuyueBt' and method 'onViewClicked'");
    target.yuyueBt = Utils.castView(view, R.id.yuyue_bt, "field 'yuyueBt'", TextView.class);
    btView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining fields get no listener, so unbind only nulls them and has nothing to detach.
    target.yuyueEtRemark = Utils.findRequiredViewAsType(source, R.id.yuyue_et_remark, "field 'yuyueEtRemark'", EditText.class);
    target.yuyueLlRemark = Utils.findRequiredViewAsType(source, R.id.yuyue_ll_remark, "field 'yuyueLlRemark'", LinearLayout.class);
    target.yuyueTvTips = Utils.findRequiredViewAsType(source, R.id.yuyue_tv_tips, "field 'yuyueTvTips'", TextView.class);
    target.yuyueLlTips = Utils.findRequiredViewAsType(source, R.id.yuyue_ll_tips, "field 'yuyueLlTips'", LinearLayout.class);
    target.etYuyueName = Utils.findRequiredViewAsType(source, R.id.et_yuyue_name, "field 'etYuyueName'", EditText.class);
    target.etYuyuePhone = Utils.findRequiredViewAsType(source, R.id.et_yuyue_phone, "field 'etYuyuePhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueActivity0 target = this.target;
    // unbind works once: target is cleared before anything else, so a second call throws
    // IllegalStateException instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops the activity's references to the bound views.
    target.yuyuePic1 = null;
    target.yuyueDizhiTv = null;
    target.imageView1 = null;
    target.yuyueDizhiBt = null;
    target.yuyuePic2 = null;
    target.yuyueTimeTv = null;
    target.imageView2 = null;
    target.yuyueTimeBt = null;
    target.yuyuePic3 = null;
    target.yuyueXiangmuTv = null;
    target.imageView3 = null;
    target.yuyueXiangmuBt = null;
    target.yuyuePic4 = null;
    target.yuyueGongrenTv = null;
    target.imageView4 = null;
    target.yuyueGongrenBt = null;
    target.yuyuePriceTv = null;
    target.yuyuePriceBt = null;
    target.yuyueCarTv = null;
    target.imageView6 = null;
    target.yuyueCarBt = null;
    target.yuyueBt = null;
    target.yuyueEtRemark = null;
    target.yuyueLlRemark = null;
    target.yuyueTvTips = null;
    target.yuyueLlTips = null;
    target.etYuyueName = null;
    target.etYuyuePhone = null;

    // Listeners are removed through the saved Views, since the target fields above are already
    // null; each saved reference is then cleared too.
    dizhiBtView.setOnClickListener(null);
    dizhiBtView = null;
    timeBtView.setOnClickListener(null);
    timeBtView = null;
    xiangmuBtView.setOnClickListener(null);
    xiangmuBtView = null;
    gongrenBtView.setOnClickListener(null);
    gongrenBtView = null;
    priceBtView.setOnClickListener(null);
    priceBtView = null;
    carBtView.setOnClickListener(null);
    carBtView = null;
    btView.setOnClickListener(null);
    btView = null;
  }
}
