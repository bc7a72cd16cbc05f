/*
 * Connects the booking views of YuYueActivity's window to that activity's fields and sends clicks
 * from seven views to its onViewClicked method. Most rows are bound as a group: an icon, a text
 * view and a trailing image, then the clickable row, which is both stored on the activity and kept
 * here for unbind. The free-text inputs and tip containers are bound last, with no listeners.
 * unbind nulls every field the constructor set and detaches every listener, and it must be called
 * once only.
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

public class YuYueActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; a null here means the bindings are
   * already gone.
   */
  private YuYueActivity target;

  /**
   * Each of these seven references is the same instance as one of the activity's clickable fields,
   * kept so unbind can detach its listener without depending on the activity.
   */
  private View view2131755855;

  private View view2131755427;

  private View view2131755851;

  private View view2131755862;

  private View view2131755866;

  private View view2131755868;

  private View view2131755875;

  /**
   * Uses the decor view as the search root, so this must run after the content view exists. Any
   * missing id makes the constructor throw.
   */
  @UiThread
  public YuYueActivity_ViewBinding(YuYueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target must be final because each anonymous listener captures it. source only needs to contain
   * every listed id; it is not stored.
   */
  @UiThread
  public YuYueActivity_ViewBinding(final YuYueActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException with the quoted field name if the id is
    // missing or the view is not the given class, so the activity never sees a null or wrongly
    // typed field.
    target.yuyuePic1 = Utils.findRequiredViewAsType(source, R.id.yuyue_pic1, "field 'yuyuePic1'", ImageView.class);
    target.yuyueDizhiTv = Utils.findRequiredViewAsType(source, R.id.yuyue_dizhiTv, "field 'yuyueDizhiTv'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // The clickable row is fetched as a plain View, then cast for the field. The uncast instance
    // gets the listener, so field and listener always point at the same view.
    view = Utils.findRequiredView(source, R.id.yuyue_dizhiBt, "field 'yuyueDizhiBt' and method 'onViewClicked'");
    target.yuyueDizhiBt = Utils.castView(view, R.id.yuyue_dizhiBt, "field 'yuyueDizhiBt'", RelativeLayout.class);
    view2131755855 = view;
    // Debouncing ignores a click that comes in while an earlier one is pending, so a double tap on
    // a row opens its handler once. All seven listeners call onViewClicked with the tapped view,
    // so that method must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yuyuePic2 = Utils.findRequiredViewAsType(source, R.id.yuyue_pic2, "field 'yuyuePic2'", ImageView.class);
    target.yuyueTimeTv = Utils.findRequiredViewAsType(source, R.id.yuyue_timeTv, "field 'yuyueTimeTv'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_timeBt, "field 'yuyueTimeBt' and method 'onViewClicked'");
    target.yuyueTimeBt = Utils.castView(view, R.id.yuyue_timeBt, "field 'yuyueTimeBt'", RelativeLayout.class);
    view2131755427 = view;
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
    view2131755851 = view;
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
    view2131755862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The price row has no trailing image bound, unlike the rows above it.
    target.yuyuePriceTv = Utils.findRequiredViewAsType(source, R.id.yuyue_priceTv, "field 'yuyuePriceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_priceBt, "field 'yuyuePriceBt' and method 'onViewClicked'");
    target.yuyuePriceBt = Utils.castView(view, R.id.yuyue_priceBt, "field 'yuyuePriceBt'", RelativeLayout.class);
    view2131755866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yuyueCarTv = Utils.findRequiredViewAsType(source, R.id.yuyue_carTv, "field 'yuyueCarTv'", TextView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_carBt, "field 'yuyueCarBt' and method 'onViewClicked'");
    target.yuyueCarBt = Utils.castView(view, R.id.yuyue_carBt, "field 'yuyueCarBt'", RelativeLayout.class);
    view2131755868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is a TextView acting as the submit control; it shares onViewClicked with the rows, so
    // its id must also be handled there.
    view = Utils.findRequiredView(source, R.id.yuyue_bt, "field 'yuyueBt' and method 'onViewClicked'");
    target.yuyueBt = Utils.castView(view, R.id.yuyue_bt, "field 'yuyueBt'", TextView.class);
    view2131755875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no listener, so no reference to them is kept here and unbind only has to
    // null the activity's fields.
    target.yuyueEtRemark = Utils.findRequiredViewAsType(source, R.id.yuyue_et_remark, "field 'yuyueEtRemark'", EditText.class);
    target.yuyueLlRemark = Utils.findRequiredViewAsType(source, R.id.yuyue_ll_remark, "field 'yuyueLlRemark'", LinearLayout.class);
    target.yuyueTvTips = Utils.findRequiredViewAsType(source, R.id.yuyue_tv_tips, "field 'yuyueTvTips'", TextView.class);
    target.yuyueLlTips = Utils.findRequiredViewAsType(source, R.id.yuyue_ll_tips, "field 'yuyueLlTips'", LinearLayout.class);
    // The name and phone fields are read from the activity after binding; their text is not
    // touched here.
    target.etYuyueName = Utils.findRequiredViewAsType(source, R.id.et_yuyue_name, "field 'etYuyueName'", EditText.class);
    target.etYuyuePhone = Utils.findRequiredViewAsType(source, R.id.et_yuyue_phone, "field 'etYuyuePhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YuYueActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so any later call takes the throwing branch even if a step
    // below fails.
    this.target = null;

    // Every field assigned in the constructor is nulled, including the non-clickable ones, so the
    // activity keeps no views of the layout after unbind.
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

    // Detaching matters because each listener holds target. A view left with its listener would
    // keep the activity reachable and could still deliver a click to onViewClicked.
    view2131755855.setOnClickListener(null);
    view2131755855 = null;
    view2131755427.setOnClickListener(null);
    view2131755427 = null;
    view2131755851.setOnClickListener(null);
    view2131755851 = null;
    view2131755862.setOnClickListener(null);
    view2131755862 = null;
    view2131755866.setOnClickListener(null);
    view2131755866 = null;
    view2131755868.setOnClickListener(null);
    view2131755868 = null;
    // The submit control is released last, in the same order it was bound.
    view2131755875.setOnClickListener(null);
    view2131755875 = null;
  }
}
