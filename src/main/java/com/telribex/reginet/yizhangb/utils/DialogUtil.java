/*
 * Builds the app's dialogs and bottom popups: a confirm-before-dial dialog, a prompt with an
 * optional "不再提示" box, a missing-permission dialog leading to the app's settings, and the bottom
 * popup used by CitySelectorUtil. The dialogs are shown at once and report back only through their
 * listeners. showPopWithBottom returns its popup so the caller can dismiss it.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import com.telribex.reginet.yizhangb.utils.interfaces.OnDialogClickListener;

public class DialogUtil {

    /** Asks before dialling the number. */
    public static void showCallDialog(final Context context, final String phone) {
        new AlertDialog.Builder(context)
                .setMessage("拨打电话：" + phone)
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // ACTION_DIAL opens the dialer with the number filled in but places no
                        // call, so no call permission is needed.
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                })
                .show();
    }

    /** A prompt, with showCheck a "不再提示" box too; the box's state goes to both buttons. */
    public static void showPromptDialog(Context context, String title, String message, final OnDialogClickListener listener, boolean showCheck) {
        // The box is always set as the dialog's view and only hidden when showCheck is false.
        // Hidden and never ticked, it then reports false to both buttons.
        final CheckBox checkBox = new CheckBox(context);
        checkBox.setText("不再提示");
        checkBox.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(checkBox)
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.cancleClick(checkBox.isChecked());
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.submitClick(checkBox.isChecked());
                    }
                })
                .show();
    }

    /** Says which permission is missing and offers the app's system settings page. */
    public static void openAppDetails(final Context context, String permissionName) {
        new AlertDialog.Builder(context)
                .setMessage("需要" + permissionName + "权限，请到“应用信息 -> 权限”中授予")
                .setNegativeButton("取消", null)
                .setPositiveButton("去手动授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        // Needed because the context may not be an Activity, and starting an
                        // activity from such a context requires a new task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    public static PopupWindow showPopWithBottom(Activity activity, View contentView, View parent) {
        // Defaults to closing on an outside tap.
        return showPopWithBottom(activity, contentView, parent, true);
    }

    /**
     * Shows contentView full width at the bottom of parent's window. With outsideDismiss false a
     * tap outside the content does not close it (the caller handles that itself).
     */
    public static PopupWindow showPopWithBottom(Activity activity, View contentView, View parent, boolean outsideDismiss) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Outside taps close the popup only when it has a background drawable. Transparent keeps
        // only the content visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(outsideDismiss);
        // This overrides the focusable true from the constructor. With false the popup takes no
        // focus, so back presses go to the activity instead of closing it.
        popupWindow.setFocusable(outsideDismiss);
        // Offsets of 0 pin the content to the bottom edge of the window that holds parent.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }
}
