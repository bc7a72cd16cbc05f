/*
 * Binds ChongzhiActivity0's tier grid, confirm button, amount field and custom-amount container,
 * and routes confirm clicks to onViewClicked. The required-view lookups fail with the quoted field
 * name if the layout lacks an id. unbind reverses this by nulling the fields and removing the
 * listener.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class ChongzhiActivity0_ViewBinding implements Unbinder {
  private ChongzhiActivity0 target;

  private View chongZfBtView;

  @UiThread
  public ChongzhiActivity0_ViewBinding(ChongzhiActivity0 target) {
    // Looks up every view under the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChongzhiActivity0_ViewBinding(final ChongzhiActivity0 target, View source) {
    this.target = target;

    View view;
    target.walletYouhuiDangwei = Utils.findRequiredViewAsType(source, R.id.wallet_youhui_dangwei, "field 'walletYouhuiDangwei'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chong_zfBt, "field 'chongZfBt' and method 'onViewClicked'");
    target.chongZfBt = Utils.castView(view, R.id.chong_zfBt, "field 'chongZfBt'", TextView.class);
    // Stored separately because unbind still needs the view after chongZfBt is set to null.
    chongZfBtView = view;
    // Debounced so a rapid double tap on confirm runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.chongJineEt = Utils.findRequiredViewAsType(source, R.id.chong_jine_et, "field 'chongJineEt'", EditText.class);
    target.llOtherMoney = Utils.findRequiredViewAsType(source, R.id.ll_other_money, "field 'llOtherMoney'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChongzhiActivity0 target = this.target;
    // Throws on repeat calls, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletYouhuiDangwei = null;
    target.chongZfBt = null;
    target.chongJineEt = null;
    target.llOtherMoney = null;

    // Removing the listener drops its reference to the activity.
    chongZfBtView.setOnClickListener(null);
    chongZfBtView = null;
  }
}
