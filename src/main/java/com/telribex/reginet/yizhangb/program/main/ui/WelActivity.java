/*
 * Splash screen that either shows a first-launch consent dialog or makes a timed jump to
 * MainActivity, and records permission and update facts along the way. onCreate checks a stored
 * preference key. On first launch, the dialog's agree button stores the key, records permissions
 * and jumps at once. On later launches, permissions are recorded and the jump runs after two
 * seconds. A main-thread Handler parses server replies for a splash image and a version check,
 * writes results into the shared map and schedules more jumps. jumpMain serializes that map to
 * JSON and passes it to MainActivity as the welMap extra before finishing.
 */
package com.telribex.reginet.yizhangb.program.main.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.main.entity.AddPic;
import com.telribex.reginet.yizhangb.program.mine.customer.entity.Version;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.NotificationsUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SystemUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WelActivity extends Activity {

    /**
     * Holds the application instance when there is one, otherwise this activity. It is used for
     * the permission and notification checks, version lookup and toasts.
     */
    private Context mContext;
    private boolean jumpTag = false;
    private ImageView ivWel;
    /**
     * URL of the splash image taken from the server reply; it is reset to empty when that reply
     * cannot be parsed.
     */
    private String imgSplash = null;//广告图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LogUtils.e(MyApp.screenHeight + "");
        setContentView(R.layout.activity_wel);

        // The layout may lack the test tip view; findViewById then gives null, and hiding is
        // skipped.
        TextView tvTestTips = findViewById(R.id.tv_test_tips);
        ivWel = findViewById(R.id.iv_new_wel);
        if (tvTestTips != null) {
            tvTestTips.setVisibility(View.GONE);
        }

        mContext = MyApp.getInstance() != null ? MyApp.getInstance() : this;

        // Makes sure the map exists before loadPermission or the handler writes to it.
        if (map == null) {
            map = new HashMap<>();
        }

        // On first launch no timed jump is scheduled, so leaving this screen depends on the
        // dialog's two buttons.
        if (isFirstOpenApp()) {//首次打开时弹出用户协议
            LogUtils.e("没有存过关键字，是首次打开APP");
            First_Open_APP();
        } else {
            LogUtils.e("有存过关键字，进入首页");

            // Permission flags are written before the delayed jump, so they are in the map that
            // jumpMain serializes.
            loadPermission();
            // Two-second splash delay on later launches; the runnable runs on the UI thread
            // through the activity's handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jumpMain();
                }
            }, 2000);
        }
    }

    //判断权限
    private void loadPermission() {
        //区分6.0和其它版本
        if (android.os.Build.VERSION.SDK_INT >= 23) {//如果是6.0以上的手机
            List<String> permissionList = new ArrayList<>();
            // Only fine location is checked, and the result is stored as the string "true" or
            // "false". For example, a denied grant gives locationPer_data=false.
            if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)) != PackageManager.PERMISSION_GRANTED) {//这个权限没有被授权
                LogUtils.e("没有定位权限1");
                map.put("locationPer_data", "false");
            } else {
                LogUtils.e("已授权");
                map.put("locationPer_data", "true");
            }
        } else {
            //6.0以下的手机就不要管权限了
            LogUtils.e("这个不需要权限");
            // Below API 23 permissions are granted at install time, so location is recorded as
            // granted.
            map.put("locationPer_data", "true");
        }

        //判断是否允许通知
        if (NotificationsUtils.isNotificationEnabled(mContext)) {
            // Notification state is stored as notiPer_data, a string like the location flag, on
            // every API level.
            map.put("notiPer_data", "true");
        } else {
            map.put("notiPer_data", "false");
        }
    }

    //最首次打开APP
    private void First_Open_APP() {
        // The custom layout is set on the window after show(), once the dialog has built its own
        // content, so it replaces that content. setCancelable(false) stops back presses and
        // outside taps from dismissing it, leaving only the two buttons to close it.
        AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.AlertDialogCustom).create();
        alertDialog.show();
        alertDialog.setCancelable(false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.first_open_dialog_layout);
            window.setGravity(Gravity.CENTER);
            TextView tvContent = window.findViewById(R.id.tv_content);
            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            TextView tvAgree = window.findViewById(R.id.tv_agree);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // The two titles are the clickable parts. Their span ranges below are fixed character
            // offsets into the text built here.
            String courtesyName = "《用户隐私政策》";
            String privacy = "《用户服务协议》";
            builder.append("欢迎您使用悦享通！我们依据最新的监管要求更新了悦享通" + courtesyName + "和" + privacy + "，帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您所享有的相关权利。特向您说明如下：\n" +
                    "1.为向您提供交易相关基本功能，我们会收集、使用必要的信息；\n" +
                    " 2.基于您的明示授权，我们可能会获取您的位置（为您提供附近的服务站点、店铺等）、设备号信息（以保障您账号与交易安全）等信息，您有权拒绝或取消授权；\n" +
                    " 3.我们会采取业界先进的安全措施保护您的信息安全；\n" +
                    " 4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +
                    " 5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道。\n" +
                    " 更多详细信息,请您阅读上述隐私私政策、服务协议完整条款。使用本服务需要接入数据网络或WLAN网络,可能产生流量费用,具体详情需请您咨询当地运营商。\n");
            // Span 26 to 34 covers the privacy title. The lead text before it is 9 characters up
            // to the full-width exclamation mark plus 17 after it, which makes 26. The title with
            // its brackets is 8 characters, so it ends at 34. Editing the lead text shifts both
            // titles, and these offsets must change with it.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Links are drawn in the redf50 colour without an underline.
                    ds.setColor(getResources().getColor(R.color.redf50));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    LogUtils.e("《用户隐私政策》");
                    // Opens the privacy page in OnlyWebActivity. The URL is the MyUrl service base
                    // followed by rule/privacy_rule.html.
                    Intent intent = new Intent(WelActivity.this, OnlyWebActivity.class);
                    intent.putExtra("url", MyUrl.getService() + "rule/" + "privacy_rule.html");
                    intent.putExtra("title", "悦享通用户隐私协议");
                    intent.putExtra("shared", -2);
                    startActivity(intent);
                }
            }, 26, 34, 0);
            // Span 35 to 43: one joining character sits at 34, then the 8-character service
            // agreement title follows.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.redf50));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    LogUtils.e("《用户服务协议》");
                    Intent intent = new Intent(WelActivity.this, OnlyWebActivity.class);
                    // Same pattern as the privacy link, with the user_rule.html page and its own
                    // title.
                    intent.putExtra("url", MyUrl.getService() + "rule/" + "user_rule.html");
                    intent.putExtra("title", "悦享通用户服务协议");
                    intent.putExtra("shared", -2);
                    startActivity(intent);
                }
            }, 35, 43, 0);
            // LinkMovementMethod makes the ClickableSpans respond to taps. The text is set as
            // SPANNABLE so the spans are kept.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(builder, TextView.BufferType.SPANNABLE);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declining closes the dialog and the activity without saving the key, so the
                    // dialog appears again on the next launch.
                    alertDialog.cancel();
                    finish();
                }
            });
            tvAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing stores the key and goes straight to MainActivity, with no splash
                    // delay.
                    saveFirstOpenApp();
                    alertDialog.cancel();
                }
            });
        }
    }

    /**
     * Results passed to MainActivity, all as strings: locationPer_data, notiPer_data and update,
     * plus the update details as JSON under update_data. loadPermission and the handler write it,
     * and jumpMain reads it.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Created on the main thread during field initialization, so its messages and posted runnables
     * run on the UI thread. It dispatches on msg.what: 1 is the splash image reply, 0 shows a
     * network error toast, and 2 is the version reply. For 1 and 2, obj carries the raw JSON
     * string.
     */
    private Handler handler = new Handler() {
        // This flag belongs to the handler, not to one message, so once a version reply sets it to
        // true it stays true for later replies.
        private boolean update;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://广告图片
                    String returnedData = (String) msg.obj;
                    LogUtils.e("获取广告图片" + returnedData);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(returnedData);
                        // Only code "1" counts as success. Malformed JSON, a missing code field or
                        // a failed Gson mapping all land in the catch below.
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            AddPic pic = gson.fromJson(returnedData, AddPic.class);
                            imgSplash = pic.getData().getImage_url();
                            if (!TextUtils.isEmpty(imgSplash)) {
                                // A URL ending in .gif is loaded as an animated GIF. The jump is
                                // timed at two seconds from the start of the load, without waiting
                                // for the load to finish.
                                if (imgSplash.endsWith(".gif")) {
                                    //如果以.gif结尾，则显示Gif资源
                                    Glide.with(WelActivity.this)
                                            .load(imgSplash)
                                            .asGif()
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .into(ivWel);
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            jumpMain();
                                        }
                                    }, 2000);

                                } else {
                                    // Other images use the application context and a custom
                                    // target, so the jump is timed from the load's outcome: 1200
                                    // ms after success, 200 ms after failure.
                                    Glide.with(getApplicationContext())
                                            .load(imgSplash)
                                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                            .crossFade()
                                            .into(new GlideDrawableImageViewTarget(ivWel) {
                                                @Override
                                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                                    super.onResourceReady(resource, animation);
                                                    LogUtils.e("加载成功！");
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            jumpMain();
                                                        }
                                                    }, 1200);
                                                }

                                                @Override
                                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                                    super.onLoadFailed(e, errorDrawable);
                                                    LogUtils.e("加载失败————");
                                                    handler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            jumpMain();
                                                        }
                                                    }, 200);
                                                }
                                            });
                                }
                            }
                        }
                    } catch (Exception e) {
                        // When the reply cannot be parsed, the image URL is cleared and the jump
                        // still happens after 1200 ms.
                        imgSplash = "";
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpMain();
                            }
                        }, 1200);
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 2:
                    String returnedData1 = (String) msg.obj;
                    LogUtils.e("获取版本号" + returnedData1);
                    Version version = null;
                    try {
                        JSONObject jsonObject1 = new JSONObject(returnedData1);
                        String code = jsonObject1.getString("code");
                        if (code.equals("1")) {
                            Gson gson = new Gson();
                            version = gson.fromJson(returnedData1, Version.class);

                            try {
                                try {
                                    LogUtils.e("newVersionYuan:" + version.getData().getVersion_code() + "   myVersionYuan:" + SystemUtil.getVersionName(mContext));
                                    // Versions are first compared by their first three characters
                                    // read as a number. For example, server 2.1.005 becomes 2.1
                                    // and local 2.0.093 becomes 2.0, and 2.0 < 2.1 marks an
                                    // update.
                                    String newVersionYuan = version.getData().getVersion_code();//服务器的版本号
                                    if (newVersionYuan.length() > 3) {
                                        newVersionYuan = newVersionYuan.substring(0, 3);
                                    }

                                    String myVersionYuan = SystemUtil.getVersionName(mContext);//获取本地的版本号
                                    if (myVersionYuan.length() > 3) {
                                        myVersionYuan = myVersionYuan.substring(0, 3);
                                    }
                                    LogUtils.e(" 服务器获取的版本号：  " + newVersionYuan);
                                    LogUtils.e(" 本地获取的版本号  " + myVersionYuan);
                                    // A prefix that is not a number, such as one with letters,
                                    // throws here and goes to the fallback catch below.
                                    double dMyVersionYuan = Double.parseDouble(myVersionYuan);
                                    double dNewVersionYuan = Double.parseDouble(newVersionYuan);

                                    if (dMyVersionYuan < dNewVersionYuan) {
                                        update = true;
                                    } else if (dMyVersionYuan == dNewVersionYuan) {
                                        // When the prefixes are equal, the full versions are
                                        // compared part by part as numbers, e.g. server "2.0.094"
                                        // vs local "2.0.093" gives 94 > 93, so update.
                                        String newVersion = version.getData().getVersion_code();//2.0.094
                                        String myVersion = SystemUtil.getVersionName(mContext);//2.0.093
                                        // A missing part counts as 0.
                                        String[] newParts = newVersion.split("\\.");
                                        String[] myParts = myVersion.split("\\.");
                                        // The first unequal part decides, and later parts are
                                        // ignored. For example, server 2.0.1 against local 2.0
                                        // compares 1 with 0 at the third part, so it is an update.
                                        // Server 2.0.5 against local 2.1.0 stops at 0 < 1 with no
                                        // update.
                                        int partCount = Math.max(newParts.length, myParts.length);
                                        for (int i = 0; i < partCount; i++) {
                                            // A part that is not a whole number, or is empty after
                                            // trim, throws here and goes to the same fallback.
                                            long pNew = i < newParts.length ? Long.parseLong(newParts[i].trim()) : 0;
                                            long pMy = i < myParts.length ? Long.parseLong(myParts[i].trim()) : 0;
                                            LogUtils.e("pNew:" + pNew + "   pMy:" + pMy);
                                            if (pNew > pMy) {
                                                update = true;
                                                break;
                                            } else if (pNew < pMy) {
                                                break;
                                            }
                                        }
                                        if (!update) {
                                            LogUtils.e("已经很新了");
                                        }
                                    } else {
                                        LogUtils.e("已经很新了");
                                    }
                                } catch (Exception e) {
                                    // Any failure in the comparison falls back to plain string
                                    // equality. Identical version strings mean no update; any
                                    // difference means update.
                                    if (version.getData().getVersion_code().equals(SystemUtil.getVersionName(mContext))) {
                                        LogUtils.e("不知道怎么回事走到异常了，不过还是已经很新了");
                                    } else {
                                        update = true;
                                    }
                                }

                                // Update details are stored only when an update is needed. The
                                // update key itself is written whenever the comparison finishes,
                                // with or without an update.
                                if (update) {
                                    Version.DataBean dataBeans = version.getData();
                                    map.put("update_data", new Gson().toJson(dataBeans));
                                }
                                map.put("update", "update");

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A reply with any other code shows the server's message field as a
                            // toast.
                            ToastUtil.showShort(mContext, jsonObject1.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    public static boolean isFirstOpenApp() {
        // First launch is judged by the absence of the first_open preference key, which
        // saveFirstOpenApp writes. The check reads through MyApp.getInstance(), so it needs no
        // activity instance.
        return !SaveOrDeletePrefrence.isHave(MyApp.getInstance(), "first_open");
    }

    public void saveFirstOpenApp() {
        //保存关键字
        SaveOrDeletePrefrence.save(MyApp.getInstance(), "first_open", "firstuser");
        // Permissions are recorded before jumping, so the map sent to MainActivity includes them.
        loadPermission();
        jumpMain();
    }

    public void jumpMain() {
        jumpTag = true;
        //进入首页
        Intent intent = new Intent(WelActivity.this, MainActivity.class);
        // The map is serialized at this point, so values the handler writes later are not sent.
        // For example, a later launch with location granted and notifications off sends
        // {"locationPer_data":"true","notiPer_data":"false"}.
        intent.putExtra("welMap", new Gson().toJson(map));
        startActivity(intent);
        try {
            if (MyApp.getInstance() != null) {
                // Tears down the application-scope Glide request manager before leaving. Any
                // exception is caught, so finish() still runs.
                Glide.with(MyApp.getInstance()).onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }
}
