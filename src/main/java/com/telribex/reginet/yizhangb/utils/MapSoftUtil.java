/*
 * Opens a location in one of two map apps, chosen by a saved preference or by a dialog.
 * dialogChoiceMap reads the "map_echo" preference and either launches the remembered app or shows
 * a chooser that can store the choice. Each launcher first checks with the package manager that
 * its app is installed. If it is missing, it offers an app-store link instead. The launcher for
 * com.autonavi.minimap gets coordinates passed through TransUtils.bd09_To_Gcj02, while the
 * com.baidu.BaiduMap launcher gets the caller's strings unchanged.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.telribex.reginet.yizhangb.R;

import java.io.File;

/**
 * 高德地图
 * 百度地图
 * 调用导航有2个选一个
 */

public class MapSoftUtil {

    /**
     * 对话框选择地图
     * 参数key是主标题，
     * 百度/高德
     */
    public static void dialogChoiceMap(final Activity context, String latitude, String longitude,
                                       final  String key) {

        //百度坐标转换为高德坐标
        final double[] latl = TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));

        // Both strings are parsed before this point, so a null or non-numeric latitude or
        // longitude throws even when a default app is already saved. Only the exact values "1" and
        // "2" skip the dialog; any other stored value shows the chooser.
        String look = SaveOrDeletePrefrence.look(context, "map_echo");

        if (TextUtils.equals("1", look)){
            // The raw input strings are passed here, not the converted pair, and key serves as
            // both marker title and content.
            goToBaiDuActivity(context, key, key, "" + latitude, "" + longitude);
        }else if (TextUtils.equals("2", look)){
            //调用高德地图
            goToNaviActivity(context, "demoapp", key, "" + latl[0], "" + latl[1], "1", "0", null);
        }else {
            //只能是弹窗
            final Dialog dialog = new Dialog(context, R.style.DialogStyle);
            // The chooser's layout holds one option per app and a checkbox that makes the choice
            // the default.
            View view = View.inflate(context, R.layout.dialog_choice_map, null);
            final CheckBox cb = view.findViewById(R.id.cb);

            view.findViewById(R.id.tv_baidu).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The choice is saved only when the box is ticked. A later call then takes the
                    // matching branch above and never shows the dialog.
                    if (cb.isChecked()){
                        //设置默认
                        SaveOrDeletePrefrence.save(context, "map_echo", "1");
                    }
                    //百度地图 标题，内容，纬度，经度
                    goToBaiDuActivity(context, key, key, "" + latitude, "" + longitude);
                    // The dialog closes after the launch attempt, including when an install prompt
                    // opened instead.
                    dialog.dismiss();
                }
            });

            view.findViewById(R.id.tv_gaode).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb.isChecked()){
                        //设置默认
                        SaveOrDeletePrefrence.save(context, "map_echo", "2");
                    }
                    //调用高德地图 经度纬度是高德地图经纬度
                    goToNaviActivity(context, "demoapp", key, "" + latl[0], "" + latl[1], "1", "0", null);
                    dialog.dismiss();
                }
            });

            // The Dialog is built from the DialogStyle theme, so its look comes from that style
            // rather than from AlertDialog.
            dialog.setContentView(view);
            dialog.show();
        }
    }

    /**
     * 用高德地图坐标,不是百度地图的坐标
     *
     */
    public static void goToNaviActivity(Context context, String sourceApp, String poiname, String lat, String lon, String dev, String style, String code) {
        //检测是否安装高德地图
        boolean appInstalled = isAppInstalled(context, "com.autonavi.minimap");
        LogUtils.e("appInstalled1:"+appInstalled);
        // If the app is missing, only an install prompt appears; nothing is launched and the
        // coordinates are dropped.
        if (!appInstalled){
            //提示用户到应用商店下载
            String downPath = "market://details?id="+"com.autonavi.minimap";
            showBrowserUpdateDialog(context, "高德地图", downPath);
        }else {//调用高德地图
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Binding the intent to this package keeps any other app from handling the amapuri
                // link.
                intent.setPackage("com.autonavi.minimap");

                // 地点详情：poiname 名称，lat 纬度，lon 经度
                intent.setData(Uri.parse("amapuri://poi/detail?poiname="+poiname + "&lat=" + lat + "&lon=" + lon));
                // Any launch failure, such as no activity for the URI, is only logged; the user
                // sees nothing.
                context.startActivity(intent);

            } catch (Exception e) {
                LogUtils.e("百度地图异常：" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 用百度地图坐标显示标记点
     * @param latitude
     * @param longitude
     */
    public static void goToBaiDuActivity(Context context, String title, String content, String latitude, String longitude) {
        //检测是否安装百度地图
        boolean appInstalled = isAppInstalled(context, "com.baidu.BaiduMap");
        LogUtils.e("appInstalled1:" + appInstalled);
        if (!appInstalled) {
            //提示用户到应用商店下载
            String downPath = "market://details?id=com.baidu.BaiduMap";
            showBrowserUpdateDialog(context, "百度地图", downPath);
        } else {//调用百度地图 显示标记点，标题和内容
            try {
                Intent intent = new Intent();
                // For example, latitude "39.915" and longitude "116.404" yield
                // location=39.915,116.404. Latitude comes first, and the values are joined with a
                // comma.
                intent.setData(Uri.parse("baidumap://map/marker?location=" + latitude + "," + longitude + "&title=" + title + "&content=" + content + "&traffic=on"));
                context.startActivity(intent);
            } catch (Exception e) {
                LogUtils.e("百度地图异常：" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    //检查，在系统文件中查找是否存在指定的package文件夹，如果存在说明已安装
    //String packageName:包名
    public static boolean isInstallByRead(String packageName) {
        // Returns true only if a directory exists under /data/data for the package name.
        return new File("/data/data/" + packageName).exists();
    }

    /**
     * 通过包管理器检测该包名的应用是否安装
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        //获取包管理者
        PackageManager pm = context.getPackageManager();
        // getPackageInfo throws NameNotFoundException for an absent package, which falls through
        // to false below.
        try {
            //根据包名获取应用信息，如果找不到，就报错
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            //如果能获取到，就代表安装了
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            //当包名错误，或者未安装该应用时，这里会发生异常
        }
        return false;
    }

    /**
     *
     * @param context
     * @param message
     * @param downPath
     */
    public static void showBrowserUpdateDialog(final Context context, String message, final String downPath) {
        // The dialog cannot be cancelled, so the user must pick a button; the negative button only
        // closes it.
        new AlertDialog.Builder(context)
                .setTitle("安装提示")
                .setMessage("您还没有下载" + message)
                .setCancelable(false)
                .setPositiveButton("立即下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try {
                            LogUtils.e("开始安装啊");
                            //跳转到应用商店安装
                            Uri uri = Uri.parse(downPath);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // If no app can open the market URI, the catch shows a toast naming
                            // the app.
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // 市场不可用，提示
                            ToastUtil.showLong(context, "请到应用商店安装" + message);
                            e.printStackTrace();
                        }
                    }
                })
                .setNegativeButton("稍后再说", null)
                .show();
    }
}
