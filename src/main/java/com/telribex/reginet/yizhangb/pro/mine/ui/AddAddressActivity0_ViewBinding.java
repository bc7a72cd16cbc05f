/*
 * Binds the activity's annotated fields to views looked up by id under a source view. It sends
 * clicks on the region row, save, region confirm and street confirm views to onViewClicked. Each
 * required lookup throws if the view is missing or has the wrong type. The clickable views are
 * kept so that unbind can detach their listeners. unbind nulls every bound field and may be called
 * only once.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.view.PickerScrollView;

public class AddAddressActivity0_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what marks the bindings as released.
   */
  private AddAddressActivity0 target;

  /**
   * Each of these four fields keeps a view that was given a click listener, so unbind can remove
   * that listener.
   */
  private View view2131755217;

  private View view2131755212;

  private View view2131756807;

  private View view2131756394;

  @UiThread
  public AddAddressActivity0_ViewBinding(AddAddressActivity0 target) {
    // Uses the window's decor view as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity0_ViewBinding(final AddAddressActivity0 target, View source) {
    this.target = target;

    View view;
    target.adddzRenTv = Utils.findRequiredViewAsType(source, R.id.adddz_renTv, "field 'adddzRenTv'", EditText.class);
    target.adddzPhoneTv = Utils.findRequiredViewAsType(source, R.id.adddz_phoneTv, "field 'adddzPhoneTv'", EditText.class);
    target.adddzDiquTv = Utils.findRequiredViewAsType(source, R.id.adddz_diquTv, "field 'adddzDiquTv'", TextView.class);
    // The raw view is fetched first because it is needed both for the typed field and for
    // attaching the click listener.
    view = Utils.findRequiredView(source, R.id.adddz_diBt, "field 'adddzDiBt' and method 'onViewClicked'");
    target.adddzDiBt = Utils.castView(view, R.id.adddz_diBt, "field 'adddzDiBt'", RelativeLayout.class);
    view2131755217 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the click to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.adddzEdittext = Utils.findRequiredViewAsType(source, R.id.adddz_edittext, "field 'adddzEdittext'", EditText.class);
    target.rgAddressTagHome = Utils.findRequiredViewAsType(source, R.id.rg_address_tag_home, "field 'rgAddressTagHome'", RadioGroup.class);
    target.wddzItemBox = Utils.findRequiredViewAsType(source, R.id.wddz_item_box, "field 'wddzItemBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.adddz_baocun, "field 'adddzBaocun' and method 'onViewClicked'");
    target.adddzBaocun = Utils.castView(view, R.id.adddz_baocun, "field 'adddzBaocun'", TextView.class);
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picker_yes, "field 'bt_yes' and method 'onViewClicked'");
    target.bt_yes = Utils.castView(view, R.id.picker_yes, "field 'bt_yes'", TextView.class);
    view2131756807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pickerscrlllview1 = Utils.findRequiredViewAsType(source, R.id.pickerscrlllview1, "field 'pickerscrlllview1'", PickerScrollView.class);
    target.pickerscrlllview2 = Utils.findRequiredViewAsType(source, R.id.pickerscrlllview2, "field 'pickerscrlllview2'", PickerScrollView.class);
    target.pickerscrlllview3 = Utils.findRequiredViewAsType(source, R.id.pickerscrlllview3, "field 'pickerscrlllview3'", PickerScrollView.class);
    target.picker_rel = Utils.findRequiredViewAsType(source, R.id.picker_rel, "field 'picker_rel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.picker_yesX, "field 'pickerYesX' and method 'onViewClicked'");
    target.pickerYesX = Utils.castView(view, R.id.picker_yesX, "field 'pickerYesX'", TextView.class);
    view2131756394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pickerscrlllviewX = Utils.findRequiredViewAsType(source, R.id.pickerscrlllviewX, "field 'pickerscrlllviewX'", PickerScrollView.class);
    target.picker_rel2 = Utils.findRequiredViewAsType(source, R.id.picker_relX, "field 'picker_rel2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity0 target = this.target;
    // A second unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adddzRenTv = null;
    target.adddzPhoneTv = null;
    target.adddzDiquTv = null;
    target.adddzDiBt = null;
    target.adddzEdittext = null;
    target.rgAddressTagHome = null;
    target.wddzItemBox = null;
    target.adddzBaocun = null;
    target.bt_yes = null;
    target.pickerscrlllview1 = null;
    target.pickerscrlllview2 = null;
    target.pickerscrlllview3 = null;
    target.picker_rel = null;
    target.pickerYesX = null;
    target.pickerscrlllviewX = null;
    target.picker_rel2 = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by
    // these views.
    view2131755217.setOnClickListener(null);
    view2131755217 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
    view2131756807.setOnClickListener(null);
    view2131756807 = null;
    view2131756394.setOnClickListener(null);
    view2131756394 = null;
  }
}
