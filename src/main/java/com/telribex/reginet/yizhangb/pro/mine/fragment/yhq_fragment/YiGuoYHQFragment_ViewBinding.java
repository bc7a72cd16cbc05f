/*
 * ButterKnife binder for YiGuoYHQFragment that injects only refreshLayout from the inflated view.
 * unbind nulls that field and drops its reference to the fragment.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.yhq_fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;

public class YiGuoYHQFragment_ViewBinding implements Unbinder {
  private YiGuoYHQFragment target;

  @UiThread
  public YiGuoYHQFragment_ViewBinding(YiGuoYHQFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no view with this id or the view
    // is of another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'refreshLayout'", VpRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YiGuoYHQFragment target = this.target;
    // A second unbind call throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
