/*
 * Splash screen that shows a server-supplied image, or a bundled default, and then opens
 * MainActivity. onCreate starts three things: an HTTP request whose handler may store an image URL
 * in imgSplash, a 750 ms timer that loads whichever image is known at that moment, and a 3.2 s
 * fallback timer. A successful or failed load schedules its own jump, and jumpMain's jumpTag flag
 * lets only the first jump start MainActivity.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.entity.AddPic;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WelActivity extends Activity {

    private boolean jumpTag = false;
    private ImageView ivWel;
    /**
     * Stays null if the request fails or returns a code other than "1"; a URL that arrives after
     * the 750 ms load has already run is never read.
     */
    private String imgSplash = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //也可以这样实现：<item name="android:windowTranslucentStatus">true</item>
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_wel);

        TextView tvTips = findViewById(R.id.tv_test_tips);
        ivWel = findViewById(R.id.iv_new_wel);
        tvTips.setVisibility(View.GONE);
        // Example: a response at 500 ms makes this load the URL; a response at 900 ms is too late,
        // so the default image is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(imgSplash)) {
                    loadImg(R.mipmap.new_wel2);
                } else {
                    loadImg(imgSplash);
                }
            }
        }, 750);//750ms 后加载图片，没有广告图则加载默认图片

        // Covers slow or stalled image loads that have not jumped by 3.2 s.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!jumpTag) {
                    jumpMain();
                }
            }
        }, 3200);//3.2 秒后仍未跳转就跳转

        MyHttpUtils.okHttpGet(handler, 1, 0, MyUrl.GetIndexPic);

    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(WelActivity.this, "请检查网络");
                    break;
                case 1://获取广告图片
                    String json = (String) msg.obj;
                    LogUtils.e("获取广告图片" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // code is read as a string and compared with "1"; a missing field throws
                        // JSONException, which is only printed, so the default image is used.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            AddPic addPic = gson.fromJson(json, AddPic.class);
                            imgSplash = addPic.getData().getImage_url();
                        } else {
                            ToastUtil.showShort(WelActivity.this, jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Takes a resource id or a URL string, since Glide's load accepts both; the application
     * context ties the request to the app rather than to this activity.
     */
    private void loadImg(Object picUr) {//加载 图
        Glide.with(MyApp.getInstance())
                .load(picUr)
                .crossFade()
                .into(new GlideDrawableImageViewTarget(ivWel) {
                    @Override
                    public void onResourceReady(GlideDrawable drawable, GlideAnimation anim) {
                        super.onResourceReady(drawable, anim);
                        LogUtils.e("加载成功！");
                        //先显示这么久图再跳转
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpMain();
                            }
                        }, 1200);//等1.2s
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        LogUtils.e("加载失败————");
                        // A failed load jumps after 0.2 s instead of waiting for the fallback
                        // timer.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                jumpMain();
                            }
                        }, 200);//等0.2s
                    }
                });
    }

    /**
     * 跳转到主页 面
     */
    public void jumpMain() {
        // Whichever scheduled path calls first wins; every later call returns here.
        if (jumpTag) {
            return;
        }
        jumpTag = true;
        Intent intentMain = new Intent(WelActivity.this, MainActivity.class);
        startActivity(intentMain);
        // Clears requests on the application-level Glide manager, because finishing this activity
        // does not stop them.
        Glide.with(MyApp.getInstance()).onDestroy();
        finish();//结束自己
    }

}
