/*
 * Binds 27 buttons of a MineTestActivity to its one onClick method through debounced listeners.
 * unbind later detaches them, and it may run only once.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

/**
 * Routes the clicks of MineTestActivity's test buttons to its onClick.
 */
public class MineTestActivity_ViewBinding implements Unbinder {
  private MineTestActivity target;

  private View[] clickViews;

  public MineTestActivity_ViewBinding(MineTestActivity target) {
    // Uses the window's decor view as the root, so each id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public MineTestActivity_ViewBinding(final MineTestActivity target, View source) {
    this.target = target;

    int[] ids = {R.id.btn3, R.id.btn1, R.id.btn2, R.id.btn6, R.id.btn10, R.id.btn11, R.id.btn12, R.id.btn13,
        R.id.btn14, R.id.btn15, R.id.btn16, R.id.btn17, R.id.btn18, R.id.btn19, R.id.btn21, R.id.btn22,
        R.id.btn23, R.id.btn24, R.id.btn25, R.id.btn26, R.id.btn27, R.id.btn28, R.id.btn32, R.id.btn29,
        R.id.btn4, R.id.btn30, R.id.btn31};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The ButterKnife helper throws if an id is not found, so every listed button must exist in
      // the layout; the string only names the method in that error.
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Nulling target marks the binding as cleared, so a second unbind call throws here instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes each listener so the views no longer hold closures that reference the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
