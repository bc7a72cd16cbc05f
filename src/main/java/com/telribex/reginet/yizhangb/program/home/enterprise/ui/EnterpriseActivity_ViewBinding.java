/*
 * Looks up EnterpriseActivity's six view fields by id in a source view and sends clicks on the two
 * image buttons to onViewClicked through DebouncingOnClickListener. The one-argument constructor
 * uses the window's decor view as that source. unbind clears the fields and listeners again.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class EnterpriseActivity_ViewBinding implements Unbinder {
  private EnterpriseActivity target;

  private View view7f0801b0;

  private View view7f0801a4;

  @UiThread
  public EnterpriseActivity_ViewBinding(EnterpriseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseActivity_ViewBinding(final EnterpriseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent and uses the description text in its error; the
    // view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_enter_enterprise, "field 'ivEnterEnterprise' and method 'onViewClicked'");
    target.ivEnterEnterprise = Utils.castView(view, R.id.iv_enter_enterprise, "field 'ivEnterEnterprise'", ImageView.class);
    view7f0801b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_apply_account, "field 'ivApplyAccount' and method 'onViewClicked'");
    target.ivApplyAccount = Utils.castView(view, R.id.iv_apply_account, "field 'ivApplyAccount'", ImageView.class);
    view7f0801a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvShopNew = Utils.findRequiredViewAsType(source, R.id.rv_shop_new, "field 'rvShopNew'", RecyclerView.class);
    target.llShopNew = Utils.findRequiredViewAsType(source, R.id.ll_shop_new, "field 'llShopNew'", LinearLayout.class);
    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shop_list, "field 'rvShopList'", RecyclerView.class);
    target.llShopList = Utils.findRequiredViewAsType(source, R.id.ll_shop_list, "field 'llShopList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseActivity target = this.target;
    // A second unbind call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEnterEnterprise = null;
    target.ivApplyAccount = null;
    target.rvShopNew = null;
    target.llShopNew = null;
    target.rvShopList = null;
    target.llShopList = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the released activity.
    view7f0801b0.setOnClickListener(null);
    view7f0801b0 = null;
    view7f0801a4.setOnClickListener(null);
    view7f0801a4 = null;
  }
}
