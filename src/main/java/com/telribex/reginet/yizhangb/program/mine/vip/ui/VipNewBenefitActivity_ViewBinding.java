/*
 * Binds the single RecyclerView field of VipNewBenefitActivity by id, from the window's decor view
 * or a given source view, and clears that field again on unbind.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class VipNewBenefitActivity_ViewBinding implements Unbinder {
  private VipNewBenefitActivity target;

  public VipNewBenefitActivity_ViewBinding(VipNewBenefitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipNewBenefitActivity_ViewBinding(VipNewBenefitActivity target, View source) {
    this.target = target;

    target.rvBenefit = Utils.findRequiredViewAsType(source, R.id.rv_benefit, "field 'rvBenefit'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipNewBenefitActivity target = this.target;
    // Throws on a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBenefit = null;
  }
}
