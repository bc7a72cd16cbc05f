/*
 * Connects TalkAboutFinishActivity to its layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. It then attaches click listeners to the two
 * rows that forward to onViewClicked. The row views are kept so that unbind can detach their
 * listeners and clear every reference.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class TalkAboutFinishActivity_ViewBinding implements Unbinder {
  private TalkAboutFinishActivity target;

  private View llVipView;

  private View llIntegralView;

  @UiThread
  public TalkAboutFinishActivity_ViewBinding(TalkAboutFinishActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TalkAboutFinishActivity_ViewBinding(final TalkAboutFinishActivity target, View source) {
    this.target = target;

    View view;
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip, "method 'onViewClicked'");
    llVipView = view;
    // The debouncing wrapper drops rapid repeat clicks before forwarding the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "method 'onViewClicked'");
    llIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TalkAboutFinishActivity target = this.target;
    // A second unbind fails fast because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic1 = null;
    target.ivPic2 = null;
    target.rvRecommend = null;
    target.tvIntegral = null;
    target.ivFinish = null;

    // Removing the listeners drops their references to the activity.
    llVipView.setOnClickListener(null);
    llVipView = null;
    llIntegralView.setOnClickListener(null);
    llIntegralView = null;
  }
}
