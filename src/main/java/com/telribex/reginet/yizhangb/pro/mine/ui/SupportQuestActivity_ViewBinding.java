/*
 * Binds the RecyclerView with id rv_quest from a SupportQuestActivity layout into its rvQuest
 * field, and clears that field on unbind. The one-argument constructor searches the activity
 * window's decor view.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class SupportQuestActivity_ViewBinding implements Unbinder {
  private SupportQuestActivity target;

  @UiThread
  public SupportQuestActivity_ViewBinding(SupportQuestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupportQuestActivity_ViewBinding(SupportQuestActivity target, View source) {
    this.target = target;

    target.rvQuest = Utils.findRequiredViewAsType(source, R.id.rv_quest, "field 'rvQuest'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportQuestActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuest = null;
  }
}
