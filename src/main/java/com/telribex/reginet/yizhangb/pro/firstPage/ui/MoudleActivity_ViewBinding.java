/*
 * Binds MoudleActivity's tab indicator, underline indicator, view pager, empty-state image and
 * list container from an inflated layout. unbind() clears those five fields again. No click
 * listeners are attached, so unbinding only clears fields.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

public class MoudleActivity_ViewBinding implements Unbinder {
    private MoudleActivity target;

    @UiThread
    public MoudleActivity_ViewBinding(MoudleActivity target) {
        // Binds against the decor view, so the activity's layout must already be set when the
        // binder is constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoudleActivity_ViewBinding(MoudleActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of a different class throws right away
        // rather than leaving a null field.
        target.tpiMoudleTab = Utils.findRequiredViewAsType(source, R.id.tpi_moudle_tab, "field 'tpiMoudleTab'", TabPageIndicator.class);
        target.upiIndicator = Utils.findRequiredViewAsType(source, R.id.upi_indicator, "field 'upiIndicator'", UnderlinePageIndicatorEx.class);
        target.vpMoudle = Utils.findRequiredViewAsType(source, R.id.vp_moudle, "field 'vpMoudle'", ViewPager.class);
        target.ivPersonServiceNull = Utils.findRequiredViewAsType(source, R.id.iv_person_service_null, "field 'ivPersonServiceNull'", ImageView.class);
        target.llServiceList = Utils.findRequiredViewAsType(source, R.id.ll_service_list, "field 'llServiceList'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoudleActivity target = this.target;
        // The first unbind() nulls target, so calling it again throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields means any activity code that runs after unbind() and touches these
        // views will hit null.
        target.tpiMoudleTab = null;
        target.upiIndicator = null;
        target.vpMoudle = null;
        target.ivPersonServiceNull = null;
        target.llServiceList = null;
    }
}
