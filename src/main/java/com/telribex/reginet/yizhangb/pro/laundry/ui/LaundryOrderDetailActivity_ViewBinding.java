/*
 * Looks up each view of the laundry order detail screen by id and stores it in the matching field
 * of LaundryOrderDetailActivity. It also sends clicks on six of those views to the activity's
 * single onClick method. The constructor searches a source view tree and casts each found view to
 * its field type. For clickable views it also keeps a private reference and attaches a debouncing
 * listener. unbind clears the activity's fields and detaches those listeners, and it may run only
 * once per binding.
 */
package com.telribex.reginet.yizhangb.pro.laundry.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class LaundryOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected and rejected.
   */
  private LaundryOrderDetailActivity target;

  /**
   * The clickable views are held here as well as in the target's fields, because unbind nulls
   * those fields before it removes the listeners.
   */
  private View titleBarBackIvView;
  private View rlUserInfoView;
  private View yuyueTimeBtView;
  private View rlRemarkInfoView;
  private View tvSubmitOrderView;
  private View tvLookMoreView;

  @UiThread
  public LaundryOrderDetailActivity_ViewBinding(LaundryOrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaundryOrderDetailActivity_ViewBinding(final LaundryOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView never returns null: if the id is absent it throws, using this description
    // in the message. castView then checks the view against the field's type.
    view = Utils.findRequiredView(source, R.id.title_bar_back_iv, "field 'titleBarBackIv' and method 'onClick'");
    target.titleBarBackIv = Utils.castView(view, R.id.title_bar_back_iv, "field 'titleBarBackIv'", ImageView.class);
    titleBarBackIvView = view;
    // The debouncing listener drops rapid repeat clicks. All six listeners call the same
    // target.onClick, which must tell the views apart by the clicked view's id.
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
    rlUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewGongren is a plain View field, so no type cast is needed.
    target.viewGongren = Utils.findRequiredView(source, R.id.view_gongren, "field 'viewGongren'");
    target.tvYuyue = Utils.findRequiredViewAsType(source, R.id.tv_yuyue, "field 'tvYuyue'", TextView.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_time, "field 'tvYuyueTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yuyue_timeBt, "field 'yuyueTimeBt' and method 'onClick'");
    target.yuyueTimeBt = Utils.castView(view, R.id.yuyue_timeBt, "field 'yuyueTimeBt'", RelativeLayout.class);
    yuyueTimeBtView = view;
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
    // The field is typed TextView, so castView accepts any TextView subclass found under this id.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_remark_info, "field 'rlRemarkInfo' and method 'onClick'");
    target.rlRemarkInfo = Utils.castView(view, R.id.rl_remark_info, "field 'rlRemarkInfo'", RelativeLayout.class);
    rlRemarkInfoView = view;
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
    tvSubmitOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onClick'");
    target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
    tvLookMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a repeated call reaches
    // the null check and throws.
    LaundryOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // The listeners are removed through the private references, because the target's fields are
    // already null at this point.
    titleBarBackIvView.setOnClickListener(null);
    titleBarBackIvView = null;
    rlUserInfoView.setOnClickListener(null);
    rlUserInfoView = null;
    yuyueTimeBtView.setOnClickListener(null);
    yuyueTimeBtView = null;
    rlRemarkInfoView.setOnClickListener(null);
    rlRemarkInfoView = null;
    tvSubmitOrderView.setOnClickListener(null);
    tvSubmitOrderView = null;
    tvLookMoreView.setOnClickListener(null);
    tvLookMoreView = null;
  }
}
