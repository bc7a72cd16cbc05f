/*
 * Connects WDDDActivity's tab layout and pager fields to views in its layout, searching the window
 * decor view when no root view is given, and clears them again on unbind. Lookup fails with an
 * exception if either id is absent or has another type.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WDDDActivity_ViewBinding implements Unbinder {
	private WDDDActivity target;

	@UiThread
	public WDDDActivity_ViewBinding(WDDDActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public WDDDActivity_ViewBinding(WDDDActivity target, View source) {
		this.target = target;

		target.wdddTablayout = Utils.findRequiredViewAsType(source, R.id.wddd_tablayout, "field 'wdddTablayout'", TabLayout.class);
		target.wdddVpview = Utils.findRequiredViewAsType(source, R.id.wddd_vpview, "field 'wdddVpview'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		WDDDActivity target = this.target;
		// A second unbind throws, since target is set to null the first time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.wdddTablayout = null;
		target.wdddVpview = null;
	}
}
