/*
 * Offers update prompts that send the user to this app's store listing or, as a fallback, to a
 * browser download link. showDialog renders a custom dialog from a Version.DataBean.
 * showDialogWithMsg uses an AppCompat AlertDialog and, when building or showing it throws, falls
 * back to showBrowserUpdateDialog with the given path. goToMarket is the shared target of the
 * store buttons.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.customer.entity.Version;


public class UpdateUtils {


    /**
     * 进入应用市场
     *
     * @param context
     */
    public static void goToMarket(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());//包名
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }


    public static void showDialog(final Context context, Version.DataBean dataBean) {
        // Outside touches do not close the dialog; close and submit both dismiss it, and submit
        // opens the store first.
        final Dialog alertDialog = new Dialog(context, R.style.transparentDialog);
        View dialog = View.inflate(context, R.layout.dialog_version_update, null);
        alertDialog.setContentView(dialog);
        alertDialog.setCanceledOnTouchOutside(false);


        TextView tvVersionCode = dialog.findViewById(R.id.tv_version_code);
        TextView tvUpdateInfo = dialog.findViewById(R.id.tv_update_info);

        String version_code = dataBean.getVersion_code();
        // An empty version or description leaves the layout's own text in place.
        if (!TextUtils.isEmpty(version_code)) {
            tvVersionCode.setText("更新至最新版本:" + version_code);
        }
        String description = dataBean.getDescription();
        if (!TextUtils.isEmpty(description)) {
            try {

                // '#' acts as a line separator, so "a#b" renders as two lines.
                description = description.replace("#", "\n");

            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtils.e("description:" + description );
            tvUpdateInfo.setText("" + description);

        }


        //关于关闭按钮
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateUtils.goToMarket(context);
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }


    /**
     * 弹出提示对话框
     */
    public static void showDialogWithMsg(final Context context, final String downPath, String description) {
        // Only exceptions thrown while building or showing the dialog lead to the browser
        // fallback; button clicks run later, outside this try.
        try {


            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("逸掌帮有的新的版本");
            builder.setMessage(description);


            // Neither back nor outside touches close it, so the user must pick a button; the null
            // negative listener just dismisses.
            builder.setCancelable(false);

            builder.setPositiveButton("立即更新",
                    (dialog, which) -> goToMarket(context));
            builder.setNegativeButton("残忍拒绝", null);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
            showBrowserUpdateDialog(context, downPath);
        }

    }

    /**
     * 跳转浏览器下载APK
     */
    public static void showBrowserUpdateDialog(final Context context, final String downPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("更新提示");
        builder.setMessage("要立即跳转到浏览器下载吗？");

        builder.setCancelable(false);

        // Opens downPath with a VIEW intent, letting the system choose the app that handles the
        // link.
        builder.setPositiveButton("立即更新", (dialog, which) -> {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            intent.setData(Uri.parse(downPath));
            context.startActivity(intent);

        });
        builder.setNegativeButton("残忍拒绝", null);
        builder.show();
    }

}
