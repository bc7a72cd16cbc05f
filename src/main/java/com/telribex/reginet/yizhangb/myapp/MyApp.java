/*
 * Sets up the third-party SDKs when the process starts and keeps process-wide state in static
 * fields. onCreate stores the instance and application context first. It then asks Sophix for a
 * new patch, registers the WeChat API, caches the screen size, and configures Umeng sharing,
 * ZXing, Baidu Map, JPush and the image picker. All of this runs in one try block, so an exception
 * in any step skips every step after it. The static getters return null or 0 until onCreate has
 * run, and the logged-in user lives in an instance field that setUser fills and deleteUser clears.
 */
package com.telribex.reginet.yizhangb.myapp;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.baidu.mapapi.SDKInitializer;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.telribex.reginet.yizhangb.program.mine.user.entity.MineUserJson;
import com.telribex.reginet.yizhangb.utils.GlideImageLoader0;
import com.taobao.sophix.SophixManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class MyApp extends Application {
    private static MyApp instance;
    private static String TAG = "MyApp";
    public static int screenHeight;
    public static int screenWidth;
    private static Context context;
    private static IWXAPI wxapi;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so that classes held in secondary
        // dex files can be loaded by the SDK calls that follow.
        MultiDex.install(this);
    }

    /**
     * Called only once, from onCreate, so the cached width and height match the orientation at
     * startup and are not refreshed after rotation.
     */
    private void getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;
    }

    public static MyApp getInstance() {
        return instance;
    }

    /**
     * Asks JPush on every call instead of caching, so the result reflects the current registration
     * state.
     */
    public String getId() {
        String registrationID = JPushInterface.getRegistrationID(this);
        Log.e(TAG, "registrationID:" + registrationID);
        return registrationID;
    }

    /**
     * 全局保存用户信息
     */
    public MineUserJson getUser_2() {
        // Returns null until setUser has been called, and again after deleteUser.
        return user;
    }

    public void setUser(MineUserJson user) {
        this.user = user;
    }

    public void deleteUser() {
        user = null;
    }

    private MineUserJson user;

    public static IWXAPI getWxapi() {
        return wxapi;
    }

    /**
     * 判断当前是否为主线程
     */
    public boolean isMainThread() {
        // True only when the calling thread is the same object as the main looper's thread, which
        // is the UI thread.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // Assigned before any SDK call, so getInstance and getAppContext still work even if a
            // later step in this block throws.
            instance = this;
            context = getApplicationContext();
            //Sophix 热修复
            SophixManager.getInstance().queryAndLoadNewPatch();
            // The third argument asks the factory to check the app signature, and registerApp must
            // use the same app id that the API object was created with.
            wxapi = WXAPIFactory.createWXAPI(getApplicationContext(), "WX_APP_ID_PLACEHOLDER", true);
            wxapi.registerApp("WX_APP_ID_PLACEHOLDER");
            getScreenSize();
            //友盟分享
            PlatformConfig.setQQZone("QQ_APP_ID_PLACEHOLDER", "QQ_APP_KEY_PLACEHOLDER");
            PlatformConfig.setSinaWeibo("WEIBO_APP_KEY_PLACEHOLDER", "WEIBO_APP_SECRET_PLACEHOLDER", "http://mobile.umeng.com/social");
            // Turns off Umeng social debug output.
            Config.DEBUG = false;
            //二维码
            ZXingLibrary.initDisplayOpinion(this);

            //初始化百度地图
            SDKInitializer.initialize(getApplicationContext());
            /**
             * 关闭极光推送调试模式
             */
            JPushInterface.setDebugMode(false);
            // The debug flag is set before init so it is already in effect when JPush starts.
            JPushInterface.init(this);
            // 初始化极光ID
            String registrationId = JPushInterface.getRegistrationID(this);
            Log.e(TAG, "1099run:--------->registrationId： " + registrationId);
            // Configures the shared ImagePicker singleton once, so every later picker uses these
            // settings.
            initImagePicker();
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Returns null if called before onCreate has assigned the context.
     */
    public static Context getAppContext() {
        return context;
    }

    /**
     * 初始化阿里移动
     */
    private void initHa() {
        // The version name comes from the package manager, and stays "0.0.0" if that lookup
        // throws. The crash-reporter and APM plugins are added before start receives the assembled
        // config.
        Log.e(TAG, "阿里移动修复  Ha:init");
        String versionCode = "0.0.0";//版本号
        try {
            versionCode = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            Log.e(TAG, "Version_code:" + versionCode);
        } catch (Exception e) {
            Log.e(TAG, "阿里移动修复BUG:" + e);
        }
        AliHaConfig config = new AliHaConfig();
        /**
         * 设置appKey
         */
        config.appKey = "ALIYUN_APP_KEY_PLACEHOLDER";
        /**
         * 设置appVersionName
         */
        config.appVersion = versionCode;
        /**
         * 设置appSecret
         */
        config.appSecret = "ALIYUN_APP_SECRET_PLACEHOLDER";
        /**
         * 阿里云移动安全开放服务-端数据加密密钥。
         */
        config.rsaPublicKey = "ALIYUN_RSA_KEY_PLACEHOLDER";
        /**
         * 设置channel
         */
        config.channel = "yzb_android_pro";
        /**
         * 设置userNick
         */
        config.userNick = null;
        /**
         * 设置当前Application，用于注册ActivityLifecycleCallbacks接口。
         */
        config.application = this;

        /**
         * 设置当前
         */
        config.context = this.getApplicationContext();
        /**
         * 是否使用aliyunos-sdk
         */
        config.isAliyunos = false;

        AliHaAdapter.getInstance().addPlugin(Plugin.crashreporter);
        AliHaAdapter.getInstance().addPlugin(Plugin.apm);

        AliHaAdapter.getInstance().start(config);
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        // With these settings the crop frame is 800 by 800 pixels, and the cropped image is saved
        // at 1000 by 1000 pixels.
        imagePicker.setImageLoader(new GlideImageLoader0());   //设置图片加载器
        imagePicker.setShowCamera(true);                       //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(9);                        //选中数量限制  多选
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

}
