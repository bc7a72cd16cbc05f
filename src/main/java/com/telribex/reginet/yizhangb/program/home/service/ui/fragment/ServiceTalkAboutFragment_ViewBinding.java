/*
 * Binds the three views of ServiceTalkAboutFragment by id and later clears them. The constructor
 * fills the fragment's fields from the source view and fails through findRequiredViewAsType if a
 * view is missing or of the wrong type. unbind sets the fields back to null.
 */
package com.telribex.reginet.yizhangb.program.home.service.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ServiceTalkAboutFragment_ViewBinding implements Unbinder {
  private ServiceTalkAboutFragment target;

  @UiThread
  public ServiceTalkAboutFragment_ViewBinding(ServiceTalkAboutFragment target, View source) {
    this.target = target;

    target.rvTalkAboutTagsFragment = Utils.findRequiredViewAsType(source, R.id.rv_talk_about_tags_fragment, "field 'rvTalkAboutTagsFragment'", RecyclerView.class);
    target.rvYyTalkAbout = Utils.findRequiredViewAsType(source, R.id.rv_yy_talk_about_fragment, "field 'rvYyTalkAbout'", RecyclerView.class);
    target.llNoTalkAbout = Utils.findRequiredViewAsType(source, R.id.ll_no_talk_about, "field 'llNoTalkAbout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTalkAboutFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTalkAboutTagsFragment = null;
    target.rvYyTalkAbout = null;
    target.llNoTalkAbout = null;
  }
}
