/*
 * Binds ShopSearchActivity's views from a root view and sends the clicks of seven views to its
 * onViewClicked, then undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. Each lookup is required, so a layout lacking any of these ids
 * fails when binding instead of later. unbind may run once; a second call throws
 * IllegalStateException.
 */
package com.telribex.reginet.yizhangb.program.shop.search.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShopSearchActivity_ViewBinding implements Unbinder {
  private ShopSearchActivity target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can detach that
   * listener.
   */
  private View view7f080204;

  private View view7f080203;

  private View view7f08053e;

  private View view7f08053f;

  private View view7f080540;

  private View view7f080541;

  private View view7f080542;

  public ShopSearchActivity_ViewBinding(ShopSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The three hot labels become both fields and click targets, the edit box and history list are
   * fields only, and back, search-now, cancel and clear are click targets only.
   */
  public ShopSearchActivity_ViewBinding(final ShopSearchActivity target, View source) {
    this.target = target;

    View view;
    target.etShopSearch = Utils.findRequiredViewAsType(source, R.id.et_shop_search, "field 'etShopSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_shop_search_hot_1, "field 'tvShopSearchHot1' and method 'onViewClicked'");
    target.tvShopSearchHot1 = Utils.castView(view, R.id.tv_shop_search_hot_1, "field 'tvShopSearchHot1'", TextView.class);
    view7f080540 = view;
    // Every listener debounces repeated clicks and passes the view to onViewClicked, which chooses
    // the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_search_hot_2, "field 'tvShopSearchHot2' and method 'onViewClicked'");
    target.tvShopSearchHot2 = Utils.castView(view, R.id.tv_shop_search_hot_2, "field 'tvShopSearchHot2'", TextView.class);
    view7f080541 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_search_hot_3, "field 'tvShopSearchHot3' and method 'onViewClicked'");
    target.tvShopSearchHot3 = Utils.castView(view, R.id.tv_shop_search_hot_3, "field 'tvShopSearchHot3'", TextView.class);
    view7f080542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The history list gets no click listener here; its rows are handled by the adapter that
    // upHistory sets.
    target.rvShopSearchHistory = Utils.findRequiredViewAsType(source, R.id.rv_shop_search_history, "field 'rvShopSearchHistory'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop_search_title_back, "method 'onViewClicked'");
    view7f080204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shop_search_now, "method 'onViewClicked'");
    view7f080203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_search_cancel, "method 'onViewClicked'");
    view7f08053e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_search_clear, "method 'onViewClicked'");
    view7f08053f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of running on fields that are
    // already null.
    ShopSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields and listeners are cleared, the activity's bound views are null and their
    // clicks no longer reach onViewClicked.
    target.etShopSearch = null;
    target.tvShopSearchHot1 = null;
    target.tvShopSearchHot2 = null;
    target.tvShopSearchHot3 = null;
    target.rvShopSearchHistory = null;

    view7f080540.setOnClickListener(null);
    view7f080540 = null;
    view7f080541.setOnClickListener(null);
    view7f080541 = null;
    view7f080542.setOnClickListener(null);
    view7f080542 = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
    view7f080203.setOnClickListener(null);
    view7f080203 = null;
    view7f08053e.setOnClickListener(null);
    view7f08053e = null;
    view7f08053f.setOnClickListener(null);
    view7f08053f = null;
  }
}
