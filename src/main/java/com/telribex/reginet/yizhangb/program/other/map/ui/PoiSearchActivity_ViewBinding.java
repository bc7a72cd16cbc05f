/*
 * Binds PoiSearchActivity's four view fields from a root view, which defaults to the window's
 * decor view. It sends clicks on iv_search, through a debouncing listener, to onViewClicked.
 * unbind clears the fields and removes the listener.
 */
package com.telribex.reginet.yizhangb.program.other.map.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class PoiSearchActivity_ViewBinding implements Unbinder {
  private PoiSearchActivity target;

  /**
   * Holds the search icon view so unbind can remove its listener.
   */
  private View view2131231216;

  public PoiSearchActivity_ViewBinding(PoiSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PoiSearchActivity_ViewBinding(final PoiSearchActivity target, View source) {
    this.target = target;

    View view;
    // iv_search serves both as a field and as a click source, so it is found once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131231216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.searchkey = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'searchkey'", AutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    PoiSearchActivity target = this.target;
    // Unbinding a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.etSearch = null;
    target.tvCity = null;
    target.searchkey = null;

    view2131231216.setOnClickListener(null);
    view2131231216 = null;
  }
}
