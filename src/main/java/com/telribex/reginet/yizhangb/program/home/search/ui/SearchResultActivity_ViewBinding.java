/*
 * Connects SearchResultActivity's rv and ll_search_no_result fields to the views with those ids,
 * through Utils.findRequiredViewAsType, which fails when a view is missing or has another type.
 * unbind nulls both fields and the stored target, so a second call throws.
 */
package com.telribex.reginet.yizhangb.program.home.search.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // When no root view is given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.ll_search_no_result = Utils.findRequiredViewAsType(source, R.id.ll_search_no_result, "field 'll_search_no_result'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.ll_search_no_result = null;
  }
}
