/*
 * Connects MineAddressActivity's empty-state view to its layout. The constructors look up
 * ll_wddz_no_location in the given source view, or in the window's decor view by default, and
 * unbind releases that reference.
 */
package com.telribex.reginet.yizhangb.program.mine.address.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineAddressActivity_ViewBinding implements Unbinder {
  private MineAddressActivity target;

  public MineAddressActivity_ViewBinding(MineAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAddressActivity_ViewBinding(MineAddressActivity target, View source) {
    this.target = target;

    target.llWddzNoLocation = Utils.findRequiredViewAsType(source, R.id.ll_wddz_no_location, "field 'llWddzNoLocation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineAddressActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWddzNoLocation = null;
  }
}
