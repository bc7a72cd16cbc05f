/*
 * Binds AddDZActivity0's view fields and click handlers to its layout, and clears them again on
 * unbind. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. The four clickable views (region button, save, and the two picker
 * confirm buttons) also get a debouncing listener that forwards to target.onViewClicked, and each
 * is kept in a field so unbind can detach its listener. unbind may run once: it nulls the target
 * reference, every bound field and every stored view, and a second call throws
 * IllegalStateException.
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

public class AddDZActivity0_ViewBinding implements Unbinder {
  private AddDZActivity0 target;

  /**
   * These fields hold the clickable views so that unbind can remove their listeners.
   */
  private View view2131755217;

  private View view2131755212;

  private View view2131756807;

  private View view2131756394;

  @UiThread
  public AddDZActivity0_ViewBinding(AddDZActivity0 target) {
    // Binds against the window's decor view, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDZActivity0_ViewBinding(final AddDZActivity0 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view's type does not match.
    target.adddzRenTv = Utils.findRequiredViewAsType(source, R.id.adddz_renTv, "field 'adddzRenTv'", EditText.class);
    target.adddzPhoneTv = Utils.findRequiredViewAsType(source, R.id.adddz_phoneTv, "field 'adddzPhoneTv'", EditText.class);
    target.adddzDiquTv = Utils.findRequiredViewAsType(source, R.id.adddz_diquTv, "field 'adddzDiquTv'", TextView.class);
    // For clickable views the view is found first and then cast, so the same instance is both
    // stored on the target and given the listener.
    view = Utils.findRequiredView(source, R.id.adddz_diBt, "field 'adddzDiBt' and method 'onViewClicked'");
    target.adddzDiBt = Utils.castView(view, R.id.adddz_diBt, "field 'adddzDiBt'", RelativeLayout.class);
    view2131755217 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on save reaches
    // onViewClicked once.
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
    // The street column and its overlay are bound as plain views with no click handling.
    target.pickerscrlllviewX = Utils.findRequiredViewAsType(source, R.id.pickerscrlllviewX, "field 'pickerscrlllviewX'", PickerScrollView.class);
    target.picker_rel2 = Utils.findRequiredViewAsType(source, R.id.picker_relX, "field 'picker_rel2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDZActivity0 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to the views of a layout that is going
    // away.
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

    // Detaching the listeners stops these views from calling back into the released target.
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
