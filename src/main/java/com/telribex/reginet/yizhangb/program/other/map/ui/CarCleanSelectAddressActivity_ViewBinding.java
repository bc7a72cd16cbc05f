/*
 * Finds the required views of CarCleanSelectAddressActivity and stores them in its fields. Five of
 * those views, tv_submit among them, send their clicks to the activity's onClick. Each clickable
 * view is kept in its own field so unbind can clear its listener. unbind clears the activity's
 * fields and those listeners, and may be called only once.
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
 * Binds CarCleanSelectAddressActivity's views and routes its clicks to onClick.
 */
public class CarCleanSelectAddressActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses it to detect a second call.
     */
    private CarCleanSelectAddressActivity target;

    /**
     * The five clickable views, kept only for unbind.
     */
    private View viewTvSubmit;
    private View viewTvMineAddress;
    private View viewTitleBarBackIv;
    private View viewIbSearch;
    private View viewTvCancel;

    public CarCleanSelectAddressActivity_ViewBinding(CarCleanSelectAddressActivity target) {
        // Uses the decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CarCleanSelectAddressActivity_ViewBinding(final CarCleanSelectAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view is of the wrong type.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
        target.searchkey = Utils.findRequiredViewAsType(source, R.id.searchkey, "field 'searchkey'", AutoCompleteTextView.class);
        target.ivMapIcon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'ivMapIcon'", ImageView.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lv_poi, "field 'lvPoi'", ListView.class);
        // tv_submit is looked up once and serves as both the field and a click source.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        // castView throws if this view is not a TextView.
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewTvSubmit = view;
        // Debounced, so taps made while another tap is still being handled are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tvMapName = Utils.findRequiredViewAsType(source, R.id.tv_map_name, "field 'tvMapName'", TextView.class);
        // tv_mine_address, title_bar_back_iv, ib_search and tv_cancel are bound for clicks only,
        // without fields in the activity.
        view = Utils.findRequiredView(source, R.id.tv_mine_address, "method 'onClick'");
        viewTvMineAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "method 'onClick'");
        viewTitleBarBackIv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ib_search, "method 'onClick'");
        viewIbSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarCleanSelectAddressActivity target = this.target;
        // A second call throws here instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.searchkey = null;
        target.ivMapIcon = null;
        target.tvAddressName = null;
        target.lvPoi = null;
        target.tvSubmit = null;
        target.ll = null;
        target.tvMapName = null;

        // Each listener is removed before its field is nulled, because the field is the only
        // reference kept here.
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
        viewTvMineAddress.setOnClickListener(null);
        viewTvMineAddress = null;
        viewTitleBarBackIv.setOnClickListener(null);
        viewTitleBarBackIv = null;
        viewIbSearch.setOnClickListener(null);
        viewIbSearch = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
    }
}
