/*
 * Binds eight TextView fields of PermissionCheckActivity to views looked up by id under a root
 * view, and clears them again on unbind. A binding is made by one of the two constructors and
 * lasts until unbind() is called once. After that, the target's fields are null and this object
 * holds no reference to the activity.
 */
package com.telribex.reginet.yizhangb.program.main.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telribex.reginet.yizhangb.R;

public class PermissionCheckActivity_ViewBinding implements Unbinder {
  private PermissionCheckActivity target;

  /**
   * Uses the window's decor view as the search root. The activity's content view must already be
   * set, or the required lookups below fail.
   */
  public PermissionCheckActivity_ViewBinding(PermissionCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PermissionCheckActivity_ViewBinding(PermissionCheckActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes ButterKnife throw
    // with the quoted field description in its message.
    target.tvPermissionLocation = Utils.findRequiredViewAsType(source, R.id.tv_permission_location, "field 'tvPermissionLocation'", TextView.class);
    target.tvPermissionMemo = Utils.findRequiredViewAsType(source, R.id.tv_permission_memo, "field 'tvPermissionMemo'", TextView.class);
    target.tvPermissionCam = Utils.findRequiredViewAsType(source, R.id.tv_permission_cam, "field 'tvPermissionCam'", TextView.class);
    target.tvPermissionNoti = Utils.findRequiredViewAsType(source, R.id.tv_permission_noti, "field 'tvPermissionNoti'", TextView.class);
    target.tvPermissionCall = Utils.findRequiredViewAsType(source, R.id.tv_permission_call, "field 'tvPermissionCall'", TextView.class);
    target.tvPermissionChageSetting = Utils.findRequiredViewAsType(source, R.id.tv_permission_chage_setting, "field 'tvPermissionChageSetting'", TextView.class);
    target.tvTelInfo = Utils.findRequiredViewAsType(source, R.id.tv_tel_info, "field 'tvTelInfo'", TextView.class);
    target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionCheckActivity target = this.target;
    // A second unbind throws, because the first call clears target before it nulls the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPermissionLocation = null;
    target.tvPermissionMemo = null;
    target.tvPermissionCam = null;
    target.tvPermissionNoti = null;
    target.tvPermissionCall = null;
    target.tvPermissionChageSetting = null;
    target.tvTelInfo = null;
    target.tvUserInfo = null;
  }
}
