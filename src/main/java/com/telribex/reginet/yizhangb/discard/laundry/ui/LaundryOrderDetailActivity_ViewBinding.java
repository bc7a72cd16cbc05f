/*
 * Connects the order detail screen's views to the activity's fields, wires six of them to its
 * single onClick handler, and undoes all of this on unbind. The constructor looks up each view by
 * id under the given root, casts it to the field's type and stores it on the target. It also keeps
 * the six clickable views here, so unbind can detach their listeners. unbind must run at most
 * once, after binding.
 */
package com.telribex.reginet.yizhangb.discard.laundry.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class LaundryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound views; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private LaundryOrderDetailActivity target;

  /**
   * This and the five ...ClickView fields below hold the views that got a listener, so unbind can
   * remove each listener without reading the activity's fields, which it has already cleared by
   * then.
   */
  private View titleBarBackIvClickView;

  private View rlUserInfoClickView;

  private View yuyueTimeBtClickView;

  private View rlRemarkInfoClickView;

  private View tvSubmitOrderClickView;

  private View tvLookMoreClickView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or every required lookup fails.
   */
  public LaundryOrderDetailActivity_ViewBinding(LaundryOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id makes Utils throw with the quoted field description,
   * and castView throws if the view is not of the named class, so the layout and the field types
   * must agree.
   */
  public LaundryOrderDetailActivity_ViewBinding(final LaundryOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'titleBarBackIv' and method 'onClick'");
    target.titleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    titleBarBackIvClickView = view;
    // Debounced listener: a second tap that arrives before the first has been handled is dropped.
    // All six listeners forward to the same target.onClick, so the activity must branch on the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    rlUserInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewGongren is kept as a plain View, with no type check.
    target.viewGongren = Utils.findRequiredView(source, R.id.view_gongren, "field 'viewGongren'");
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_timeBt, "field 'yuyueTimeBt' and method 'onClick'");
    target.yuyueTimeBt = Utils.castView(view, R.id.yuyue_timeBt, "field 'yuyueTimeBt'", RelativeLayout.class);
    yuyueTimeBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.rbBigGoods1 = Utils.findRequiredViewAsType(source, R.id.rb_big_goods1, "field 'rbBigGoods1'", RadioButton.class);
    target.rbBigGoods2 = Utils.findRequiredViewAsType(source, R.id.rb_big_goods2, "field 'rbBigGoods2'", RadioButton.class);
    target.rbBigGoods3 = Utils.findRequiredViewAsType(source, R.id.rb_big_goods3, "field 'rbBigGoods3'", RadioButton.class);
    target.rgBigGoods = Utils.findRequiredViewAsType(source, R.id.rg_big_goods, "field 'rgBigGoods'", RadioGroup.class);
    target.rlBigGoods = Utils.findRequiredViewAsType(source, R.id.rl_big_goods, "field 'rlBigGoods'", RelativeLayout.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
    // etRemark is cast to TextView only, so the activity field must be typed to accept a TextView.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remark_info, "field 'rlRemarkInfo' and method 'onClick'");
    target.rlRemarkInfo = Utils.castView(view, R.id.rl_remark_info, "field 'rlRemarkInfo'", RelativeLayout.class);
    rlRemarkInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvOrderdetail = Utils.findRequiredViewAsType(source, R.id.rv_orderdetail, "field 'rvOrderdetail'", RecyclerView.class);
    target.tvServiceTip = Utils.findRequiredViewAsType(source, R.id.tv_service_tip, "field 'tvServiceTip'", TextView.class);
    target.llServiceTip = Utils.findRequiredViewAsType(source, R.id.ll_service_tip, "field 'llServiceTip'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_order, "field 'tvSubmitOrder' and method 'onClick'");
    target.tvSubmitOrder = Utils.castView(view, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    tvSubmitOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onClick'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    tvLookMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the resets below still reach the
    // activity.
    LaundryOrderDetailActivity target = this.target;
    // A second call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even if the activity
    // object lives on.
    target.titleBarBackIv = null;
    target.titleBarTitle = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.rlUserInfo = null;
    target.viewGongren = null;
    target.tvYuyue = null;
    target.ivTime = null;
    target.tvYuyueTime = null;
    target.yuyueTimeBt = null;
    target.tvGoods = null;
    target.rbBigGoods1 = null;
    target.rbBigGoods2 = null;
    target.rbBigGoods3 = null;
    target.rgBigGoods = null;
    target.rlBigGoods = null;
    target.tvRemark = null;
    target.ivRemark = null;
    target.etRemark = null;
    target.rlRemarkInfo = null;
    target.rvOrderdetail = null;
    target.tvServiceTip = null;
    target.llServiceTip = null;
    target.tvSubmitOrder = null;
    target.tvLookMore = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity;
    // each stored view is then forgotten as well.
    titleBarBackIvClickView.setOnClickListener(null);
    titleBarBackIvClickView = null;
    rlUserInfoClickView.setOnClickListener(null);
    rlUserInfoClickView = null;
    yuyueTimeBtClickView.setOnClickListener(null);
    yuyueTimeBtClickView = null;
    rlRemarkInfoClickView.setOnClickListener(null);
    rlRemarkInfoClickView = null;
    tvSubmitOrderClickView.setOnClickListener(null);
    tvSubmitOrderClickView = null;
    tvLookMoreClickView.setOnClickListener(null);
    tvLookMoreClickView = null;
  }
}
