/*
 * Wires XinxianOrderActivity's annotated fields to the views with matching IDs and sends clicks on
 * the address, time and submit views to its onViewClicked. Construction must come after the
 * activity's layout is set, because each required lookup fails if its ID is missing or has the
 * wrong type. unbind nulls the fields and detaches the three click listeners, and it may run only
 * once.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class XinxianOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared.
   */
  private XinxianOrderActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131755796;

  private View view2131755801;

  private View view2131755810;

  @UiThread
  public XinxianOrderActivity_ViewBinding(XinxianOrderActivity target) {
    // Looks up views under the window's decor view, so it covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinxianOrderActivity_ViewBinding(final XinxianOrderActivity target, View source) {
    this.target = target;

    View view;
    target.xinxianDizhiTv = Utils.findRequiredViewAsType(source, R.id.xinxian_dizhiTv, "field 'xinxianDizhiTv'", TextView.class);
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    // Fetched as a plain View first so the same instance can be stored as a field and given the
    // click listener.
    view = Utils.findRequiredView(source, R.id.xinxian_dizhiBt, "field 'xinxianDizhiBt' and method 'onViewClicked'");
    target.xinxianDizhiBt = Utils.castView(view, R.id.xinxian_dizhiBt, "field 'xinxianDizhiBt'", RelativeLayout.class);
    view2131755796 = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // dispatched, which limits double submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.xinxianTimeTv = Utils.findRequiredViewAsType(source, R.id.xinxian_timeTv, "field 'xinxianTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.xinxian_timeBt, "field 'xinxianTimeBt' and method 'onViewClicked'");
    target.xinxianTimeBt = Utils.castView(view, R.id.xinxian_timeBt, "field 'xinxianTimeBt'", RelativeLayout.class);
    view2131755801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.xinxianPriceTv = Utils.findRequiredViewAsType(source, R.id.xinxian_priceTv, "field 'xinxianPriceTv'", TextView.class);
    target.xinxianPriceBt = Utils.findRequiredViewAsType(source, R.id.xinxian_priceBt, "field 'xinxianPriceBt'", RelativeLayout.class);
    target.lvXinxianOrder = Utils.findRequiredViewAsType(source, R.id.lv_xinxian_order, "field 'lvXinxianOrder'", ListView.class);
    target.xinxianEtRemark = Utils.findRequiredViewAsType(source, R.id.xinxian_et_remark, "field 'xinxianEtRemark'", EditText.class);
    target.xinxianLlRemark = Utils.findRequiredViewAsType(source, R.id.xinxian_ll_remark, "field 'xinxianLlRemark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.xinxian_bt, "field 'xinxianBt' and method 'onViewClicked'");
    target.xinxianBt = Utils.castView(view, R.id.xinxian_bt, "field 'xinxianBt'", TextView.class);
    view2131755810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XinxianOrderActivity target = this.target;
    // A second unbind throws instead of touching already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xinxianDizhiTv = null;
    target.imageView1 = null;
    target.xinxianDizhiBt = null;
    target.xinxianTimeTv = null;
    target.xinxianTimeBt = null;
    target.xinxianPriceTv = null;
    target.xinxianPriceBt = null;
    target.lvXinxianOrder = null;
    target.xinxianEtRemark = null;
    target.xinxianLlRemark = null;
    target.xinxianBt = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    view2131755796.setOnClickListener(null);
    view2131755796 = null;
    view2131755801.setOnClickListener(null);
    view2131755801 = null;
    view2131755810.setOnClickListener(null);
    view2131755810 = null;
  }
}
