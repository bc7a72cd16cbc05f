/*
 * Wires the three menu views of EnterpriseListActivity to its onViewClicked method without storing
 * any view fields on the activity; unbind may run once and removes the listeners.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class EnterpriseListActivity_ViewBinding implements Unbinder {
  private EnterpriseListActivity target;

  /**
   * Each clicked view is kept only so unbind can remove its listener.
   */
  private View viewEnterEnterprise;

  private View viewEnterLabour;

  private View viewApplyAccount;

  public EnterpriseListActivity_ViewBinding(EnterpriseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseListActivity_ViewBinding(final EnterpriseListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, so all three ids must be present.
    view = Utils.findRequiredView(source, R.id.tv_enter_enterprise, "method 'onViewClicked'");
    viewEnterEnterprise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_labour, "method 'onViewClicked'");
    viewEnterLabour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_account, "method 'onViewClicked'");
    viewApplyAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewEnterEnterprise.setOnClickListener(null);
    viewEnterEnterprise = null;
    viewEnterLabour.setOnClickListener(null);
    viewEnterLabour = null;
    viewApplyAccount.setOnClickListener(null);
    viewApplyAccount = null;
  }
}
