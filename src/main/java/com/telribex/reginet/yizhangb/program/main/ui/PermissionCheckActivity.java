/*
 * Shows a diagnostics screen. initView writes the device line from Build and the user line from
 * the stored mobile value. onResume rewrites the four runtime-permission lines through state and
 * the notification line through NotificationsUtils. initListener makes the settings line open this
 * app's system details page. The TextViews are ButterKnife-bound fields, so both init methods need
 * binding to have run before them.
 */
package com.telribex.reginet.yizhangb.program.main.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.NotificationsUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;

import butterknife.BindView;

/**
 * 权限检查（测试页）: shows whether each permission the app uses is granted, plus device and
 * login info; the settings line opens the app's system settings page.
 */
public class PermissionCheckActivity extends BaseActivity {

    @BindView(R.id.tv_permission_location)
    TextView tvPermissionLocation;
    @BindView(R.id.tv_permission_memo)
    TextView tvPermissionMemo;
    @BindView(R.id.tv_permission_cam)
    TextView tvPermissionCam;
    @BindView(R.id.tv_permission_noti)
    TextView tvPermissionNoti;
    @BindView(R.id.tv_permission_call)
    TextView tvPermissionCall;
    @BindView(R.id.tv_permission_chage_setting)
    TextView tvPermissionChageSetting;
    @BindView(R.id.tv_tel_info)
    TextView tvTelInfo;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission_check;
    }

    @Override
    public void initView() {
        initTitleBar("权限检查");
        // Brand, a space, model, two spaces, then "Android" and the release string, all read from
        // android.os.Build when initView runs.
        tvTelInfo.setText("手机：" + Build.BRAND + " " + Build.MODEL + "  Android " + Build.VERSION.RELEASE);
        // Java string concatenation turns a null returned by SaveOrDeletePrefrence.look into the
        // text "null" after the label.
        tvUserInfo.setText("用户：" + SaveOrDeletePrefrence.look(this, "mobile"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checked on every return, e.g. after changing a permission in the settings page.
        tvPermissionLocation.setText("定位权限：" + state(Manifest.permission.ACCESS_FINE_LOCATION));
        tvPermissionMemo.setText("存储权限：" + state(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        tvPermissionCam.setText("相机权限：" + state(Manifest.permission.CAMERA));
        tvPermissionCall.setText("电话权限：" + state(Manifest.permission.CALL_PHONE));
        // Notification state comes from NotificationsUtils, not from state, so this line shows
        // on/off labels rather than the granted/not-granted ones.
        tvPermissionNoti.setText("通知权限：" + (NotificationsUtils.isNotificationEnabled(this) ? "已开启" : "未开启"));
    }

    /**
     * Compares checkSelfPermission with PERMISSION_GRANTED. Any other result, including
     * PERMISSION_DENIED, gives the not-granted label.
     */
    private String state(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED ? "已授权" : "未授权";
    }

    @Override
    public void initListener() {
        tvPermissionChageSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // Uri.fromParts builds a package-scheme URI with this app's package name, which
                // tells the details-settings screen which app to show.
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }
}
