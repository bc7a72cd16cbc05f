/*
 * Binds MapYYActivity's map, address labels, bottom panels, location icon and four clickable views
 * from an inflated layout, with the same pattern as the other map binder but fewer views. The
 * constructor looks up each view by id, stores it in an activity field and, for clickable views,
 * keeps its own reference and attaches a debounced listener that calls the activity's
 * onViewClicked. unbind() nulls the fields, detaches the four listeners and can be called only
 * once.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telribex.reginet.yizhangb.R;

public class MapYYActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind(); unbind() uses this to reject a second call.
     */
    private MapYYActivity target;

    /**
     * Kept only so unbind() can remove the click listeners; the location button among them has no
     * field in the activity.
     */
    private View viewYyMapNowWash;
    private View viewYyMapYyWash;
    private View viewYyMapSave;
    private View viewIvbtLocation;

    @UiThread
    public MapYYActivity_ViewBinding(MapYYActivity target) {
        // Binds against the activity's decor view, so setContentView must already have run when
        // this constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MapYYActivity_ViewBinding(final MapYYActivity target, View source) {
        this.target = target;

        // A missing id or a mismatched widget class makes the required lookup throw, so the layout
        // must contain every id used here.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.yy_map_mv, "field 'mMapView'", MapView.class);
        target.yyMapAddressTv = Utils.findRequiredViewAsType(source, R.id.yy_map_address_tv, "field 'yyMapAddressTv'", TextView.class);
        target.yyMapAddressTip = Utils.findRequiredViewAsType(source, R.id.yy_map_address_tip, "field 'yyMapAddressTip'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.yy_map_now_wash, "field 'yyMapNowWash' and method 'onViewClicked'");
        target.yyMapNowWash = Utils.castView(view, R.id.yy_map_now_wash, "field 'yyMapNowWash'", Button.class);
        viewYyMapNowWash = view;
        // All four clickable views feed one handler, target.onViewClicked(v), which must branch on
        // the clicked view.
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
        // The location button is bound only for its click; the activity gets no reference to it,
        // and unbind() has no field to clear for it.
        view = Utils.findRequiredView(source, R.id.ivbt_location, "method 'onViewClicked'");
        viewIvbtLocation = view;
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
        MapYYActivity target = this.target;
        // The first unbind() sets target to null, so a repeated call ends here with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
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

        // Removing the listeners breaks the link from each view through its anonymous listener
        // back to the activity.
        viewYyMapNowWash.setOnClickListener(null);
        viewYyMapNowWash = null;
        viewYyMapYyWash.setOnClickListener(null);
        viewYyMapYyWash = null;
        viewYyMapSave.setOnClickListener(null);
        viewYyMapSave = null;
        viewIvbtLocation.setOnClickListener(null);
        viewIvbtLocation = null;
    }
}
