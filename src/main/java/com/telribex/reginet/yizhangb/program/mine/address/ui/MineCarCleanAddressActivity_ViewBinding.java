/*
 * Fills the activity's view fields, wires the submit button's click, and undoes both on unbind.
 * The one-argument constructor uses the window's decor view as the root for finding views. The
 * two-argument constructor finds each required view by id and assigns it to the activity's
 * package-visible fields.
 */
package com.telribex.reginet.yizhangb.program.mine.address.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineCarCleanAddressActivity_ViewBinding implements Unbinder {
	private MineCarCleanAddressActivity target;

	private View view7f08054d;

	public MineCarCleanAddressActivity_ViewBinding(MineCarCleanAddressActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public MineCarCleanAddressActivity_ViewBinding(final MineCarCleanAddressActivity target, View source) {
		this.target = target;

		View view;
		target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
		target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
		target.rvAddressEnable = Utils.findRequiredViewAsType(source, R.id.rv_address_enable, "field 'rvAddressEnable'", RecyclerView.class);
		target.rvAddressDisable = Utils.findRequiredViewAsType(source, R.id.rv_address_disable, "field 'rvAddressDisable'", RecyclerView.class);
		target.llDisable = Utils.findRequiredViewAsType(source, R.id.ll_disable, "field 'llDisable'", LinearLayout.class);
		target.llAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
		// The submit view is looked up once and kept for unbind. It gets a debouncing listener
		// that calls onViewClicked.
		view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
		target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
		view7f08054d = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked();
			}
		});
	}

	@Override
	public void unbind() {
		MineCarCleanAddressActivity target = this.target;
		// target is cleared on the first call, so a second unbind throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvEmpty = null;
		target.llEmpty = null;
		target.rvAddressEnable = null;
		target.rvAddressDisable = null;
		target.llDisable = null;
		target.llAddress = null;
		target.tvSubmit = null;

		// Removing the listener cuts the click path back to the activity once the fields have been
		// cleared.
		view7f08054d.setOnClickListener(null);
		view7f08054d = null;
	}
}
