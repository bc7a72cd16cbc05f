/*
 * Butter Knife binding that fills YYTalkAboutFragment's three view fields from an inflated view
 * and sets them back to null on unbind.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class YYTalkAboutFragment_ViewBinding implements Unbinder {
  private YYTalkAboutFragment target;

  @UiThread
  public YYTalkAboutFragment_ViewBinding(YYTalkAboutFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the
    // description string names the field in that error.
    target.rvTalkAboutTagsFragment = Utils.findRequiredViewAsType(source, R.id.rv_talk_about_tags_fragment, "field 'rvTalkAboutTagsFragment'", RecyclerView.class);
    target.rvYyTalkAbout = Utils.findRequiredViewAsType(source, R.id.rv_yy_talk_about_fragment, "field 'rvYyTalkAbout'", RecyclerView.class);
    target.llNoTalkAbout = Utils.findRequiredViewAsType(source, R.id.ll_no_talk_about, "field 'llNoTalkAbout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YYTalkAboutFragment target = this.target;
    // unbind works once: target is cleared first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTalkAboutTagsFragment = null;
    target.rvYyTalkAbout = null;
    target.llNoTalkAbout = null;
  }
}
