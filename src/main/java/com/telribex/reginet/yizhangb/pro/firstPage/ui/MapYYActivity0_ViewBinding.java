/*
 * Binds the map-booking screen's views from an inflated layout onto the fields of MapYYActivity0
 * and wires eight clickable views to that activity's single onViewClicked method. The constructor
 * looks up each required view by id, casts it to the field's widget type and stores it in the
 * activity. For each clickable view it also keeps a private reference in this binder and attaches
 * a debounced listener. unbind() reverses this: it nulls the activity's fields, detaches every
 * listener and drops the binder's own references, and it may run only once.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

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

public class MapYYActivity0_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); a null value means the bindings were already
     * cleared, which unbind() checks.
     */
    private MapYYActivity0 target;

    /**
     * One reference per view that received a click listener, so unbind() can detach each listener;
     * the title view is among them even though the activity has no field for it.
     */
    private View viewYyMapNowWash;
    private View viewYyMapYyWash;
    private View viewYyMapSave;
    private View viewBtMapYy;
    private View viewIvbtLocation;
    private View viewTitleBarBackIv;
    private View viewTvCarLocation;
    private View viewTvMapYyTitle;

    @UiThread
    public MapYYActivity0_ViewBinding(MapYYActivity0 target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set before this binder is created, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapYYActivity0_ViewBinding(final MapYYActivity0 target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws IllegalStateException, using the quoted
        // description, when the id is absent or the view is not of the requested class.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.yy_map_mv, "field 'mMapView'", MapView.class);
        target.yyMapAddressTv = Utils.findRequiredViewAsType(source, R.id.yy_map_address_tv, "field 'yyMapAddressTv'", TextView.class);
        target.yyMapAddressTip = Utils.findRequiredViewAsType(source, R.id.yy_map_address_tip, "field 'yyMapAddressTip'", TextView.class);
        // Finds the view first and casts it separately so that the same View instance can be
        // stored in the field, kept for unbind() and given the click listener.
        View view = Utils.findRequiredView(source, R.id.yy_map_now_wash, "field 'yyMapNowWash' and method 'onViewClicked'");
        target.yyMapNowWash = Utils.castView(view, R.id.yy_map_now_wash, "field 'yyMapNowWash'", Button.class);
        viewYyMapNowWash = view;
        // Every clickable view here calls the same target.onViewClicked(v), so that method has to
        // tell the views apart, for example by v.getId(); ButterKnife's debouncing listener drops
        // a click that comes right after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.yy_map_yy_wash, "field 'yyMapYyWash' and method 'onViewClicked'");
        target.yyMapYyWash = Utils.castView(view, R.id.yy_map_yy_wash, "field 'yyMapYyWash'", Button.class);
        viewYyMapYyWash = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llMapBottom = Utils.findRequiredViewAsType(source, R.id.ll_map_bottom, "field 'llMapBottom'", LinearLayout.class);
        target.llMapBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_map_bottom1, "field 'llMapBottom1'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.yy_map_save, "field 'yyMapSave' and method 'onViewClicked'");
        target.yyMapSave = Utils.castView(view, R.id.yy_map_save, "field 'yyMapSave'", Button.class);
        viewYyMapSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yyMapIconLocation = Utils.findRequiredViewAsType(source, R.id.yy_map_icon_location, "field 'yyMapIconLocation'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.bt_map_yy, "field 'btMapYy' and method 'onViewClicked'");
        target.btMapYy = Utils.castView(view, R.id.bt_map_yy, "field 'btMapYy'", Button.class);
        viewBtMapYy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only a field is bound for the search box; any text or suggestion handling lives in the
        // activity.
        target.searchkey = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'searchkey'", AutoCompleteTextView.class);
        view = Utils.findRequiredView(source, R.id.ivbt_location, "field 'ivbtLocation' and method 'onViewClicked'");
        target.ivbtLocation = Utils.castView(view, R.id.ivbt_location, "field 'ivbtLocation'", ImageButton.class);
        viewIvbtLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'titleBarBackIv' and method 'onViewClicked'");
        target.titleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
        viewTitleBarBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llPoiSearch = Utils.findRequiredViewAsType(source, R.id.ll_poi_search, "field 'llPoiSearch'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_car_location, "field 'tvCarLocation' and method 'onViewClicked'");
        target.tvCarLocation = Utils.castView(view, R.id.tv_car_location, "field 'tvCarLocation'", TextView.class);
        viewTvCarLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title view gets only a click listener and no activity field, so unbind() detaches
        // its listener but has no field to null.
        view = Utils.findRequiredView(source, R.id.tv_map_yy_title, "method 'onViewClicked'");
        viewTvMapYyTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MapYYActivity0 target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else marks the binder as spent, so a later unbind() call
        // fails fast at the null check.
        this.target = null;

        target.mMapView = null;
        target.yyMapAddressTv = null;
        target.yyMapAddressTip = null;
        target.yyMapNowWash = null;
        target.yyMapYyWash = null;
        target.llMapBottom = null;
        target.llMapBottom1 = null;
        target.yyMapSave = null;
        target.yyMapIconLocation = null;
        target.btMapYy = null;
        target.searchkey = null;
        target.ivbtLocation = null;
        target.titleBarBackIv = null;
        target.llPoiSearch = null;
        target.tvCarLocation = null;

        // Each anonymous listener captures the activity, so detaching it stops the views from
        // keeping the activity reachable after unbinding.
        viewYyMapNowWash.setOnClickListener(null);
        viewYyMapNowWash = null;
        viewYyMapYyWash.setOnClickListener(null);
        viewYyMapYyWash = null;
        viewYyMapSave.setOnClickListener(null);
        viewYyMapSave = null;
        viewBtMapYy.setOnClickListener(null);
        viewBtMapYy = null;
        viewIvbtLocation.setOnClickListener(null);
        viewIvbtLocation = null;
        viewTitleBarBackIv.setOnClickListener(null);
        viewTitleBarBackIv = null;
        viewTvCarLocation.setOnClickListener(null);
        viewTvCarLocation = null;
        viewTvMapYyTitle.setOnClickListener(null);
        viewTvMapYyTitle = null;
    }
}
