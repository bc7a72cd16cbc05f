/*
 * Finds the required views of CarCleanAddressActivity and stores them in its fields. Every click
 * on five views is sent to the activity's onClick. unbind reverses both steps and may be called
 * only once.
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

/**
 * Binds the views of CarCleanAddressActivity and routes the clicks handled in its onClick switch.
 */
public class CarCleanAddressActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to detect a second call.
   */
  private CarCleanAddressActivity target;

  /**
   * Click views kept so unbind can remove their listeners.
   */
  private View[] clickViews;

  public CarCleanAddressActivity_ViewBinding(CarCleanAddressActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarCleanAddressActivity_ViewBinding(final CarCleanAddressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.ivMapIcon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'ivMapIcon'", ImageView.class);
    target.tvMapName = Utils.findRequiredViewAsType(source, R.id.tv_map_name, "field 'tvMapName'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'lvPoi'", ListView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.searchkey = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'searchkey'", AutoCompleteTextView.class);

    // tv_submit is also bound as a field above; it gets a click listener like the other four.
    int[] ids = {R.id.title_bar_back_iv, R.id.ib_search, R.id.tv_submit, R.id.tv_cancel, R.id.tv_mine_address};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClick'");
      // The debouncing listener drops taps that come while another tap is still being handled.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    CarCleanAddressActivity target = this.target;
    // A second unbind throws here instead of failing on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.ivMapIcon = null;
    target.tvMapName = null;
    target.tvAddressName = null;
    target.tvSubmit = null;
    target.lvPoi = null;
    target.ll = null;
    target.searchkey = null;

    // Listeners are removed before the array is dropped, since this loop reads clickViews.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
