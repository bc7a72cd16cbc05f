/*
 * Connects EnterpriseApplyActivity to its layout: each annotated view is looked up by id under a
 * root view and stored in the activity's field, and clicks on the submit and get-code views go to
 * onViewClicked. unbind undoes this once, nulling the fields and removing the listeners.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class EnterpriseApplyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a second unbind is detected.
   */
  private EnterpriseApplyActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View viewSubmit;

  private View viewGetCode;

  /**
   * Uses the window's decor view as the search root.
   */
  public EnterpriseApplyActivity_ViewBinding(EnterpriseApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterpriseApplyActivity_ViewBinding(final EnterpriseApplyActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if a view is missing or has the wrong type, so the layout must
    // contain every id.
    target.rvApplyRule = Utils.findRequiredViewAsType(source, R.id.rv_apply_rule, "field 'rvApplyRule'", RecyclerView.class);
    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // Butterknife's debouncing listener drops repeat taps that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etPhoneCode'", EditText.class);
  }

  @Override
  public void unbind() {
    EnterpriseApplyActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvApplyRule = null;
    target.etEnterpriseName = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.tvSubmit = null;
    target.tvGetCode = null;
    target.etPhoneCode = null;

    // Listeners are removed so the views no longer hold the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
  }
}
