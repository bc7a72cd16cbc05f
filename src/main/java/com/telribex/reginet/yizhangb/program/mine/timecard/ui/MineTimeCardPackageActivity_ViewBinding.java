/*
 * Wires the time card list screen's list, its empty-state views and two buttons into the activity.
 * The select-none and submit buttons both report to onViewClicked(View), where only the view id
 * separates them. The submit button has no activity field, only the reference kept here, so unbind
 * detaches its listener without clearing any field for it.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

/**
 * Binds MineTimeCardPackageActivity's views and routes the "buy a card" and "use no card" clicks to
 * onViewClicked.
 */
public class MineTimeCardPackageActivity_ViewBinding implements Unbinder {
    private MineTimeCardPackageActivity target;

    private View viewTvSelectNo;
    private View viewTvSubmit;

    public MineTimeCardPackageActivity_ViewBinding(MineTimeCardPackageActivity target) {
        // Looks up views in the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MineTimeCardPackageActivity_ViewBinding(final MineTimeCardPackageActivity target, View source) {
        this.target = target;

        View view;
        target.rvMineTimecard = Utils.findRequiredViewAsType(source, R.id.rv_mine_timecard, "field 'rvMineTimecard'", RecyclerView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_no, "field 'tvSelectNo' and method 'onViewClicked'");
        target.tvSelectNo = Utils.castView(view, R.id.tv_select_no, "field 'tvSelectNo'", TextView.class);
        viewTvSelectNo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Only a method is bound, so the description names no field and the view is not cast.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        viewTvSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineTimeCardPackageActivity target = this.target;
        // Throws on a second unbind, after the first has nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMineTimecard = null;
        target.ll = null;
        target.tvEmpty = null;
        target.llEmpty = null;
        target.tvSelectNo = null;

        // Both listeners are removed, even though only tvSelectNo had a field to clear.
        viewTvSelectNo.setOnClickListener(null);
        viewTvSelectNo = null;
        viewTvSubmit.setOnClickListener(null);
        viewTvSubmit = null;
    }
}
