/*
 * Binds EnterEnterpriseActivity's four input fields, submit view, title bar and name container to
 * views in its layout, and routes taps on the submit view to onViewClicked. unbind nulls each
 * bound field and removes the submit listener.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class EnterEnterpriseActivity_ViewBinding implements Unbinder {
  private EnterEnterpriseActivity target;

  private View viewSubmit;

  public EnterEnterpriseActivity_ViewBinding(EnterEnterpriseActivity target) {
    // Searches from the decor view, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public EnterEnterpriseActivity_ViewBinding(final EnterEnterpriseActivity target, View source) {
    this.target = target;

    target.etEnterpriseName = Utils.findRequiredViewAsType(source, R.id.et_enterprise_name, "field 'etEnterpriseName'", EditText.class);
    target.etEnterpriseDepartment = Utils.findRequiredViewAsType(source, R.id.et_enterprise_department, "field 'etEnterpriseDepartment'", EditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etUserPhone = Utils.findRequiredViewAsType(source, R.id.et_user_phone, "field 'etUserPhone'", EditText.class);
    // tv_submit is looked up once as a plain View, so the same view can be cast into tvSubmit and
    // also take the click listener. It is kept in viewSubmit so unbind can detach it.
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // The debounced listener calls the no-argument onViewClicked, which validates and posts the
    // form. Taps in quick succession are dropped, which limits duplicate join requests from a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // These are required lookups too, so a layout without title_rl or ll_enterprise_name fails
    // when the binding is built.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.title_rl, "field 'rlTitle'", RelativeLayout.class);
    target.llEnterpriseName = Utils.findRequiredViewAsType(source, R.id.ll_enterprise_name, "field 'llEnterpriseName'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterEnterpriseActivity target = this.target;
    // Copying target to a local and then nulling the field lets unbind run only once; a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEnterpriseName = null;
    target.etEnterpriseDepartment = null;
    target.etUserName = null;
    target.etUserPhone = null;
    target.tvSubmit = null;
    target.rlTitle = null;
    target.llEnterpriseName = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
