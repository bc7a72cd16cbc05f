/*
 * Binds LocationActivity's annotated view fields by resource id and routes clicks on the confirm
 * button to its onClick. The one-argument constructor binds against the activity's decor view;
 * each lookup throws if its view is missing or has the wrong type, naming the field in the
 * message. unbind nulls every bound field and the stored click view, and can succeed only once.
 */
package com.telribex.reginet.yizhangb.pro.IM.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telribex.reginet.yizhangb.R;

public class LocationActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private LocationActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View mapNowWashView;

  @UiThread
  public LocationActivity_ViewBinding(LocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationActivity_ViewBinding(final LocationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBarBackIv = Utils.findRequiredViewAsType(source, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    target.tvMapTitle = Utils.findRequiredViewAsType(source, R.id.tv_map_title, "field 'tvMapTitle'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.mapMv = Utils.findRequiredViewAsType(source, R.id.map_mv, "field 'mapMv'", MapView.class);
    target.btMap = Utils.findRequiredViewAsType(source, R.id.bt_map, "field 'btMap'", Button.class);
    target.searchkey = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'searchkey'", AutoCompleteTextView.class);
    target.llPoiSearch = Utils.findRequiredViewAsType(source, R.id.ll_poi_search, "field 'llPoiSearch'", LinearLayout.class);
    target.mapAddressPoiDetailName = Utils.findRequiredViewAsType(source, R.id.map_address_poi_detail_name, "field 'mapAddressPoiDetailName'", TextView.class);
    target.mapIconLocation = Utils.findRequiredViewAsType(source, R.id.map_icon_location, "field 'mapIconLocation'", ImageView.class);
    target.ivbtLocation = Utils.findRequiredViewAsType(source, R.id.ivbt_location, "field 'ivbtLocation'", ImageButton.class);
    target.mapAddressTv = Utils.findRequiredViewAsType(source, R.id.map_address_tv, "field 'mapAddressTv'", TextView.class);
    // Looked up untyped first because the same view serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.map_now_wash, "field 'mapNowWash' and method 'onClick'");
    target.mapNowWash = Utils.castView(view, R.id.map_now_wash, "field 'mapNowWash'", Button.class);
    mapNowWashView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap calls onClick, which
    // sets the result and finishes, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llMapBottom = Utils.findRequiredViewAsType(source, R.id.ll_map_bottom, "field 'llMapBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBackIv = null;
    target.tvMapTitle = null;
    target.tvLocation = null;
    target.mapMv = null;
    target.btMap = null;
    target.searchkey = null;
    target.llPoiSearch = null;
    target.mapAddressPoiDetailName = null;
    target.mapIconLocation = null;
    target.ivbtLocation = null;
    target.mapAddressTv = null;
    target.mapNowWash = null;
    target.llMapBottom = null;

    // Detaches the listener, whose anonymous class holds the activity, so the view no longer
    // refers back to it.
    mapNowWashView.setOnClickListener(null);
    mapNowWashView = null;
  }
}
