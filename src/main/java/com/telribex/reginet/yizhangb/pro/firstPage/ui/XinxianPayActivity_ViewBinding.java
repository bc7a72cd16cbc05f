/*
 * Binds XinxianPayActivity's annotated view fields to the views with matching ids under a root
 * view, and routes clicks on the pay button to onViewClicked. The one-argument constructor uses
 * the window's decor view as that root. Each lookup fails with a message naming the field if the
 * view is missing or has the wrong type. unbind reverses all of this and can be called only once.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class XinxianPayActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is nulled there to mark the binding as
   * cleared.
   */
  private XinxianPayActivity target;

  /**
   * Kept apart from the activity's field so unbind can still remove the click listener after that
   * field is nulled.
   */
  private View xinxianPayZfBtView;

  @UiThread
  public XinxianPayActivity_ViewBinding(XinxianPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinxianPayActivity_ViewBinding(final XinxianPayActivity target, View source) {
    this.target = target;

    target.titleBarBackIv = Utils.findRequiredViewAsType(source, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.xinxianPayOrdNum = Utils.findRequiredViewAsType(source, R.id.xinxian_pay_ordNum, "field 'xinxianPayOrdNum'", TextView.class);
    target.xinxianPayOrdtittle = Utils.findRequiredViewAsType(source, R.id.xinxian_pay_ordtittle, "field 'xinxianPayOrdtittle'", TextView.class);
    target.xinxianOrderPrice = Utils.findRequiredViewAsType(source, R.id.xinxian_order_price, "field 'xinxianOrderPrice'", TextView.class);
    target.xinxianZfbBt = Utils.findRequiredViewAsType(source, R.id.xinxian_zfb_bt, "field 'xinxianZfbBt'", RadioButton.class);
    target.xinxianWxBt = Utils.findRequiredViewAsType(source, R.id.xinxian_wx_bt, "field 'xinxianWxBt'", RadioButton.class);
    target.xinxianWalletBt = Utils.findRequiredViewAsType(source, R.id.xinxian_wallet_bt, "field 'xinxianWalletBt'", RadioButton.class);
    target.zfRadioG = Utils.findRequiredViewAsType(source, R.id.xinxian_zf_radioG, "field 'zfRadioG'", RadioGroup.class);
    View view;
    // The pay button is fetched as a plain View first. That one view is both cast into the field
    // and given the click listener.
    view = Utils.findRequiredView(source, R.id.xinxian_pay_zfBt, "field 'xinxianPayZfBt' and method 'onViewClicked'");
    target.xinxianPayZfBt = Utils.castView(view, R.id.xinxian_pay_zfBt, "field 'xinxianPayZfBt'", TextView.class);
    xinxianPayZfBtView = view;
    // DebouncingOnClickListener drops further clicks that arrive before its reset is posted. This
    // works alongside the activity disabling the button on each tap.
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
    XinxianPayActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBackIv = null;
    target.titleBarTitle = null;
    target.xinxianPayOrdNum = null;
    target.xinxianPayOrdtittle = null;
    target.xinxianOrderPrice = null;
    target.xinxianZfbBt = null;
    target.xinxianWxBt = null;
    target.xinxianWalletBt = null;
    target.zfRadioG = null;
    target.xinxianPayZfBt = null;

    // Removing the listener lets the view release the anonymous listener, which holds the
    // activity.
    xinxianPayZfBtView.setOnClickListener(null);
    xinxianPayZfBtView = null;
  }
}
