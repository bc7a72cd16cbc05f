/*
 * Binds the views of a ShoppingCarActivity layout to the activity's fields, sends clicks on four
 * of them to its onViewClicked, and undoes both in unbind. The constructor looks up each view by
 * resource id under a root view and stores it in the activity. For each clickable view it also
 * keeps the view in a field of its own, so unbind can detach the listener later. Construction must
 * run after the layout is attached, and unbind may be called only once.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private ShoppingCarActivity target;

  /**
   * Clickable views are kept here as well as on the target, so unbind can still reach them after
   * it has nulled the target's fields.
   */
  private View gwcQuanxuanView;
  private View gwcJiesuanView;
  private View gwcSelect1View;
  private View gwcSelect2View;

  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    // Searches from the window's decor view, so the layout must already be in the window or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredViewAsType throws IllegalStateException naming the field,
    // and it also fails if the view is not an ImageView. The quoted string is used only in that
    // message.
    target.titleBarBackIv = Utils.findRequiredViewAsType(source, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    // The view is found untyped first so the same View can be cast for the field, saved for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.gwc_quanxuan, "field 'gwcQuanxuan' and method 'onViewClicked'");
    target.gwcQuanxuan = Utils.castView(view, R.id.gwc_quanxuan, "field 'gwcQuanxuan'", CheckBox.class);
    gwcQuanxuanView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable callback
    // has run on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All four listeners call this same method, so it has to tell the views apart by
        // clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc_jiesuan, "field 'gwcJiesuan' and method 'onViewClicked'");
    target.gwcJiesuan = Utils.castView(view, R.id.gwc_jiesuan, "field 'gwcJiesuan'", TextView.class);
    gwcJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gwcZongji = Utils.findRequiredViewAsType(source, R.id.gwc_zongji, "field 'gwcZongji'", TextView.class);
    target.gwcListView = Utils.findRequiredViewAsType(source, R.id.gwc_listView, "field 'gwcListView'", RecyclerView.class);
    target.llShopCarNoCar = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_no_car, "field 'llShopCarNoCar'", LinearLayout.class);
    target.llSelect1 = Utils.findRequiredViewAsType(source, R.id.ll_select1, "field 'llSelect1'", LinearLayout.class);
    target.llSelect2 = Utils.findRequiredViewAsType(source, R.id.ll_select2, "field 'llSelect2'", LinearLayout.class);
    target.gwcListView2 = Utils.findRequiredViewAsType(source, R.id.gwc_listView2, "field 'gwcListView2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.gwc_select1, "field 'gwcSelect1' and method 'onViewClicked'");
    target.gwcSelect1 = Utils.castView(view, R.id.gwc_select1, "field 'gwcSelect1'", CheckBox.class);
    gwcSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc_select2, "field 'gwcSelect2' and method 'onViewClicked'");
    target.gwcSelect2 = Utils.castView(view, R.id.gwc_select2, "field 'gwcSelect2'", CheckBox.class);
    gwcSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding itself stops holding the activity.
    this.target = null;

    // Nulling the activity's fields stops it keeping the old layout's views reachable.
    target.titleBarBackIv = null;
    target.titleBarTitle = null;
    target.gwcQuanxuan = null;
    target.gwcJiesuan = null;
    target.gwcZongji = null;
    target.gwcListView = null;
    target.llShopCarNoCar = null;
    target.llSelect1 = null;
    target.llSelect2 = null;
    target.gwcListView2 = null;
    target.gwcSelect1 = null;
    target.gwcSelect2 = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, which
    // would otherwise outlive the unbind through the view.
    gwcQuanxuanView.setOnClickListener(null);
    gwcQuanxuanView = null;
    gwcJiesuanView.setOnClickListener(null);
    gwcJiesuanView = null;
    gwcSelect1View.setOnClickListener(null);
    gwcSelect1View = null;
    gwcSelect2View.setOnClickListener(null);
    gwcSelect2View = null;
  }
}
