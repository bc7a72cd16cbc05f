/*
 * Finds the map view, the marker icon and the address label by id in the given root and stores
 * them into IMNavigationActivity's fields. unbind clears those fields and throws if it is called a
 * second time.
 */
package com.telribex.reginet.yizhangb.program.mine.message.IM.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.telribex.reginet.yizhangb.R;

public class IMNavigationActivity_ViewBinding implements Unbinder {
    private IMNavigationActivity target;

    public IMNavigationActivity_ViewBinding(IMNavigationActivity target) {
        // Uses the window's decor view, so the activity's layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public IMNavigationActivity_ViewBinding(IMNavigationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view found there has a different type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        target.ivMapIcon = Utils.findRequiredViewAsType(source, R.id.iv_map_icon, "field 'ivMapIcon'", ImageView.class);
        target.tvMapAddress = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'tvMapAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        IMNavigationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the null check above.
        this.target = null;

        target.mapView = null;
        target.ivMapIcon = null;
        target.tvMapAddress = null;
    }
}
