/*
 * Binds six views of the activity's layout by id onto MineTimeCardActivity's fields, and sets
 * those fields back to null on unbind.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineTimeCardActivity_ViewBinding implements Unbinder {
  private MineTimeCardActivity target;

  @UiThread
  public MineTimeCardActivity_ViewBinding(MineTimeCardActivity target) {
    // The one-argument form looks the views up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTimeCardActivity_ViewBinding(MineTimeCardActivity target, View source) {
    this.target = target;

    // Each lookup needs the id to be present with the given view type; the quoted field name is
    // used in the error if it is not.
    target.rvCardType = Utils.findRequiredViewAsType(source, R.id.rv_card_type, "field 'rvCardType'", RecyclerView.class);
    target.layoutTitleBarRightText = Utils.findRequiredViewAsType(source, R.id.layout_title_bar_right_text, "field 'layoutTitleBarRightText'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.titleRl = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'titleRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTimeCardActivity target = this.target;
    // Unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCardType = null;
    target.layoutTitleBarRightText = null;
    target.llEmpty = null;
    target.tvEmpty = null;
    target.ll = null;
    target.titleRl = null;
  }
}
