/*
 * Binds the views of a ShoppingCarEditActivity layout into the activity's fields and sends clicks
 * on four of them to its onViewClicked, in the same find, listen and release steps as the
 * ShoppingCarActivity binding. All lookups happen in the two-argument constructor, against the
 * given root view. unbind nulls the activity's fields and detaches the four listeners. Every
 * listed id must exist in the layout with the expected view type, and unbind works only once.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ShoppingCarEditActivity_ViewBinding implements Unbinder {
  private ShoppingCarEditActivity target;

  /**
   * Saved so unbind can reach these four clickable views and remove their listeners.
   */
  private View gwcEditquanxuanView;
  private View gwcEditjiesuanView;
  private View gwcSelect1View;
  private View gwcSelect2View;

  public ShoppingCarEditActivity_ViewBinding(ShoppingCarEditActivity target) {
    // Searches from the decor view, so call this only once setContentView has attached the layout.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCarEditActivity_ViewBinding(final ShoppingCarEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming gwcEditquanxuan if the id is missing, and castView then
    // throws if the view is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.gwc_editquanxuan, "field 'gwcEditquanxuan' and method 'onViewClicked'");
    target.gwcEditquanxuan = Utils.castView(view, R.id.gwc_editquanxuan, "field 'gwcEditquanxuan'", CheckBox.class);
    gwcEditquanxuanView = view;
    // The anonymous listener captures target, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Each of the four listeners calls this one method, which must branch on clickedView's id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.gwc_editjiesuan, "field 'gwcEditjiesuan' and method 'onViewClicked'");
    target.gwcEditjiesuan = Utils.castView(view, R.id.gwc_editjiesuan, "field 'gwcEditjiesuan'", TextView.class);
    gwcEditjiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain lookups like this one get no listener, so they need no saved field.
    target.gwcEditbottom = Utils.findRequiredViewAsType(source, R.id.gwc_editbottom, "field 'gwcEditbottom'", RelativeLayout.class);
    target.gwcEditlistView = Utils.findRequiredViewAsType(source, R.id.gwc_editlistView, "field 'gwcEditlistView'", RecyclerView.class);
    // gwc_select1 and gwc_select2 also appear in the ShoppingCarActivity binding, but each binding
    // resolves them only within its own root view.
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
    target.gwcEditlistView2 = Utils.findRequiredViewAsType(source, R.id.gwc_editlistView2, "field 'gwcEditlistView2'", RecyclerView.class);
    target.llSelect1 = Utils.findRequiredViewAsType(source, R.id.ll_select1, "field 'llSelect1'", LinearLayout.class);
    target.llSelect2 = Utils.findRequiredViewAsType(source, R.id.ll_select2, "field 'llSelect2'", LinearLayout.class);
    target.llShopCarNoCar = Utils.findRequiredViewAsType(source, R.id.ll_shop_car_no_car, "field 'llShopCarNoCar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShoppingCarEditActivity target = this.target;
    // Guards against a second unbind, detected by target already being null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds the layout's views.
    target.gwcEditquanxuan = null;
    target.gwcEditjiesuan = null;
    target.gwcEditbottom = null;
    target.gwcEditlistView = null;
    target.gwcSelect1 = null;
    target.gwcSelect2 = null;
    target.gwcEditlistView2 = null;
    target.llSelect1 = null;
    target.llSelect2 = null;
    target.llShopCarNoCar = null;

    // Listeners are removed through the saved references, which do not depend on the target fields
    // nulled above.
    gwcEditquanxuanView.setOnClickListener(null);
    gwcEditquanxuanView = null;
    gwcEditjiesuanView.setOnClickListener(null);
    gwcEditjiesuanView = null;
    gwcSelect1View.setOnClickListener(null);
    gwcSelect1View = null;
    gwcSelect2View.setOnClickListener(null);
    gwcSelect2View = null;
  }
}
