/*
 * Ties MineAddressPoiActivity's ten view fields to views under a root, which defaults to the
 * window's decor view. It also attaches debouncing click listeners to three views: tv_submit,
 * ll_address_city and tv_address_usual. All three route to the one onClick(View) and pass the
 * clicked view, so the activity tells them apart by that argument. Each clickable view is kept in
 * its own field so that unbind can remove its listener after nulling the activity's fields.
 */
package com.telribex.reginet.yizhangb.program.other.map.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telribex.reginet.yizhangb.R;

public class MineAddressPoiActivity_ViewBinding implements Unbinder {
  private MineAddressPoiActivity target;

  /**
   * These three fields hold the clickable views, in the order tv_submit, ll_address_city,
   * tv_address_usual.
   */
  private View view2131232077;

  private View view2131231497;

  private View view2131232062;

  public MineAddressPoiActivity_ViewBinding(MineAddressPoiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAddressPoiActivity_ViewBinding(final MineAddressPoiActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.ivMapIcon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'ivMapIcon'", ImageView.class);
    target.tvMapName = Utils.findRequiredViewAsType(source, R.id.tv_map_name, "field 'tvMapName'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'lvPoi'", ListView.class);
    target.searchkey = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'searchkey'", AutoCompleteTextView.class);
    // tv_submit is both a field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131232077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_city, "field 'll_address_city' and method 'onClick'");
    target.ll_address_city = Utils.castView(view, R.id.ll_address_city, "field 'll_address_city'", LinearLayout.class);
    view2131231497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressCity = Utils.findRequiredViewAsType(source, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // tv_address_usual has no field on the activity, only a click listener.
    view = Utils.findRequiredView(source, R.id.tv_address_usual, "method 'onClick'");
    view2131232062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAddressPoiActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.ivMapIcon = null;
    target.tvMapName = null;
    target.tvAddressName = null;
    target.lvPoi = null;
    target.searchkey = null;
    target.tvSubmit = null;
    target.ll_address_city = null;
    target.tvAddressCity = null;
    target.ll = null;

    // The listeners are removed so the views no longer refer back to the cleared activity.
    view2131232077.setOnClickListener(null);
    view2131232077 = null;
    view2131231497.setOnClickListener(null);
    view2131231497 = null;
    view2131232062.setOnClickListener(null);
    view2131232062 = null;
  }
}
