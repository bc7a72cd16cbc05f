/*
 * Attaches ServiceEnterprisePaySuccessActivity's two button views to its onViewClicked method. It
 * keeps references to those views so unbind can detach the listeners again.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.service.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ServiceEnterprisePaySuccessActivity_ViewBinding implements Unbinder {
  private ServiceEnterprisePaySuccessActivity target;

  private View viewBackWallet;

  private View viewContineChong;

  public ServiceEnterprisePaySuccessActivity_ViewBinding(ServiceEnterprisePaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceEnterprisePaySuccessActivity_ViewBinding(final ServiceEnterprisePaySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.success_back_wallet, "method 'onViewClicked'");
    viewBackWallet = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open the next screen twice. The clicked view is passed through so onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.success_contine_chong, "method 'onViewClicked'");
    viewContineChong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. The listeners are then removed from the
    // stored views so they no longer reach the activity.
    target = null;

    viewBackWallet.setOnClickListener(null);
    viewBackWallet = null;
    viewContineChong.setOnClickListener(null);
    viewContineChong = null;
  }
}
