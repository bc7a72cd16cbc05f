/*
 * Binds the activity's rvQuest field to the rv_quest view, looked up from the window's decor view
 * or a given root, and clears it again on unbind.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineSupportQuestActivity_ViewBinding implements Unbinder {
  private MineSupportQuestActivity target;

  public MineSupportQuestActivity_ViewBinding(MineSupportQuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineSupportQuestActivity_ViewBinding(MineSupportQuestActivity target, View source) {
    this.target = target;

    target.rvQuest = Utils.findRequiredViewAsType(source, R.id.rv_quest, "field 'rvQuest'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineSupportQuestActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuest = null;
  }
}
