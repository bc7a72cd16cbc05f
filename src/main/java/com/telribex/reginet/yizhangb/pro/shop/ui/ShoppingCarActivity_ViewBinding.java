/*
 * Binds ShoppingCarActivity's title bar, select-all box, checkout button, total label, list and
 * empty-cart panel into the activity's fields. Clicks on the select-all box and the checkout
 * button go to its onViewClicked. The constructor does the lookups, attaches the two listeners and
 * keeps those two views here. unbind clears the fields, removes both listeners and throws if it is
 * called a second time.
 */
package com.telribex.reginet.yizhangb.pro.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShoppingCarActivity_ViewBinding implements Unbinder {
  private ShoppingCarActivity target;

  private View gwcQuanxuanView;

  private View gwcJiesuanView;

  /**
   * Uses the activity's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public ShoppingCarActivity_ViewBinding(ShoppingCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarActivity_ViewBinding(final ShoppingCarActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarBackIv = Utils.findRequiredViewAsType(source, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    // Both clickable views forward to the same onViewClicked, which branches on the id of the view
    // passed in, and the debouncing listener ignores rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.gwc_quanxuan, "field 'gwcQuanxuan' and method 'onViewClicked'");
    target.gwcQuanxuan = Utils.castView(view, R.id.gwc_quanxuan, "field 'gwcQuanxuan'", CheckBox.class);
    gwcQuanxuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc_jiesuan, "field 'gwcJiesuan' and method 'onViewClicked'");
    target.gwcJiesuan = Utils.castView(view, R.id.gwc_jiesuan, "field 'gwcJiesuan'", TextView.class);
    gwcJiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a view of the wrong type throws here at bind time, with the quoted field
    // name in the message.
    target.gwcZongji = Utils.findRequiredViewAsType(source, R.id.gwc_zongji, "field 'gwcZongji'", TextView.class);
    target.gwcListView = Utils.findRequiredViewAsType(source, R.id.gwc_listView, "field 'gwcListView'", ListView.class);
    target.llShopCarNoCar = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_no_car, "field 'llShopCarNoCar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarActivity target = this.target;
    // A second unbind throws here, before the listener removal below would hit view fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBackIv = null;
    target.titleBarTitle = null;
    target.gwcQuanxuan = null;
    target.gwcJiesuan = null;
    target.gwcZongji = null;
    target.gwcListView = null;
    target.llShopCarNoCar = null;

    gwcQuanxuanView.setOnClickListener(null);
    gwcQuanxuanView = null;
    gwcJiesuanView.setOnClickListener(null);
    gwcJiesuanView = null;
  }
}
