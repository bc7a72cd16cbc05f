/*
 * Wires the activity's layout to its fields and click handler in the ButterKnife style. The
 * constructor looks up each required view by id and stores it in the activity's field. It also
 * routes clicks on four views to onViewClicked through DebouncingOnClickListener, keeping those
 * views so unbind can detach their listeners and clear every bound field.
 */
package com.telribex.reginet.yizhangb.program.mine.address.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class MineAddressEditActivity_ViewBinding implements Unbinder {
  private MineAddressEditActivity target;

  /**
   * Held only so unbind can remove the click listeners.
   */
  private View addressCityView;
  private View addressStreetView;
  private View saveView;
  private View contactView;

  /**
   * Uses the window's decor view as the root for all lookups.
   */
  public MineAddressEditActivity_ViewBinding(MineAddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineAddressEditActivity_ViewBinding(final MineAddressEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type; the string names the field in that error.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_address_city, "field 'tvAddressCity' and method 'onViewClicked'");
    target.tvAddressCity = Utils.castView(view, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
    addressCityView = view;
    // The debouncing listener drops clicks that follow too closely, which limits repeated save
    // posts from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address_street, "field 'tvAddressStreet' and method 'onViewClicked'");
    target.tvAddressStreet = Utils.castView(view, R.id.tv_address_street, "field 'tvAddressStreet'", TextView.class);
    addressStreetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'etAddressDetail'", EditText.class);
    target.rgAddressTagHome = Utils.findRequiredViewAsType(source, R.id.rg_address_tag_home, "field 'rgAddressTagHome'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.adddz_baocun, "field 'adddzBaocun' and method 'onViewClicked'");
    target.adddzBaocun = Utils.castView(view, R.id.adddz_baocun, "field 'adddzBaocun'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The contact view has no field; it is looked up only to receive clicks.
    view = Utils.findRequiredView(source, R.id.tv_user_contact, "method 'onViewClicked'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineAddressEditActivity target = this.target;
    // A binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etUserPhone = null;
    target.tvAddressCity = null;
    target.tvAddressStreet = null;
    target.etAddressDetail = null;
    target.rgAddressTagHome = null;
    target.adddzBaocun = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    addressCityView.setOnClickListener(null);
    addressCityView = null;
    addressStreetView.setOnClickListener(null);
    addressStreetView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
