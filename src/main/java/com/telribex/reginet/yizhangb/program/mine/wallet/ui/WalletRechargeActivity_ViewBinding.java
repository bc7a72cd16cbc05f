/*
 * Connects WalletRechargeActivity's tier grid, pay button, amount field, custom-amount row and
 * tips text to its fields. Clicks on the pay button and on the rule link are routed to
 * onViewClicked. Both clickable views are kept in fields so unbind can remove their listeners
 * before it drops every view reference held by the activity.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  private WalletRechargeActivity target;

  private View chongZfBtView;

  private View tvRule1View;

  @UiThread
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
    this.target = target;



    target.walletYouhuiDangwei = Utils.findRequiredViewAsType(source, R.id.wallet_youhui_dangwei, "field 'walletYouhuiDangwei'", RecyclerView.class);
    View view;
    // The pay button is looked up as a plain view first, so one reference serves both the field
    // cast and the click listener.
    view = Utils.findRequiredView(source, R.id.chong_zfBt, "field 'chongZfBt' and method 'onViewClicked'");
    target.chongZfBt = Utils.castView(view, R.id.chong_zfBt, "field 'chongZfBt'", TextView.class);
    chongZfBtView = view;
    // DebouncingOnClickListener ignores repeated clicks that land in quick succession, so a double
    // tap does not open payment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chongJineEt = Utils.findRequiredViewAsType(source, R.id.chong_jine_et, "field 'chongJineEt'", EditText.class);
    target.llOtherMoney = Utils.findRequiredViewAsType(source, R.id.ll_other_money, "field 'llOtherMoney'", LinearLayout.class);
    target.tipsWalletRecharge = Utils.findRequiredViewAsType(source, R.id.tips_wallet_recharge, "field 'tipsWalletRecharge'", TextView.class);
    // The rule link has no field in the activity; only its click listener is wired.
    view = Utils.findRequiredView(source, R.id.tv_rule1, "method 'onViewClicked'");
    tvRule1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletRechargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletYouhuiDangwei = null;
    target.chongZfBt = null;
    target.chongJineEt = null;
    target.llOtherMoney = null;
    target.tipsWalletRecharge = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // into the activity after unbinding.
    chongZfBtView.setOnClickListener(null);
    chongZfBtView = null;
    tvRule1View.setOnClickListener(null);
    tvRule1View = null;
  }
}
