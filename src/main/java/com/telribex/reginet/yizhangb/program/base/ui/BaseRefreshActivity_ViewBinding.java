/*
 * Binder for BaseRefreshActivity that assigns rv, mRefreshLayout, tvEmpty and llEmpty from the
 * given view tree by id and type, and nulls them in unbind. It can reach the package-private
 * fields rv, mRefreshLayout and llEmpty because it sits in the same package.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;

public class BaseRefreshActivity_ViewBinding implements Unbinder {
  private BaseRefreshActivity target;

  public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target) {
    // Uses the window's decor view, so the lookup covers the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public BaseRefreshActivity_ViewBinding(BaseRefreshActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The layout must contain first_refreshLayout as a VpRefreshLayout; a missing view or a
    // different type fails the lookup.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.first_refreshLayout, "field 'mRefreshLayout'", VpRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseRefreshActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.mRefreshLayout = null;
    target.tvEmpty = null;
    target.llEmpty = null;
  }
}
