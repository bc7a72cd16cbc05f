/*
 * Acts as the stub application that Sophix loads first, with the SophixEntry annotation naming
 * MyApp as the real application. In attachBaseContext it gives the SophixManager singleton the
 * package version, secret metadata, debug flags and a patch-status listener, then calls
 * initialize. Later, MyApp.onCreate calls queryAndLoadNewPatch on that same singleton.
 */
package com.telribex.reginet.yizhangb.myapp;

import android.content.Context;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * 自定义Application
 * 用于初始化Sophix热修复sdk
 */
public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";

    /**
     * SophixEntry指定项目里真实的Application
     */
    @SophixEntry(MyApp.class)
    static class RealApplicationStub {
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before any onCreate, so Sophix is set up before MyApp starts.
        initSophix();
    }

    private void initSophix() {
        // If the package lookup throws, the version stays "0.0.0", and that value is what
        // setAppVersion receives.
        String versionCode = "0.0.0";//版本号
        try {
            versionCode = getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
            Log.e(TAG, "Version_code:" + versionCode);
        } catch (Exception e) {
        }
        SophixManager.getInstance().setContext(this).setAppVersion(versionCode)
                .setSecretMetaData("ALIYUN_APP_KEY_PLACEHOLDER", "ALIYUN_APP_SECRET_PLACEHOLDER", "ALIYUN_RSA_KEY_PLACEHOLDER")
                .setEnableDebug(true).setEnableFullLog().setPatchLoadStatusStub(new PatchLoadStatusListener() {
            @Override
            public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                // Every callback is logged with its code, info and patch version; codes other than
                // 1 and 12 get only this log line.
                String message = "sophix_code: " + code + " info:  " + info + " version: " + handlePatchVersion;
                Log.e(TAG, message);
                // 1: 补丁加载成功; 12: 新补丁需重启后生效
                if (code == 1) {
                    Log.e(TAG, "sophix load patch success!");
                } else if (code == 12) {
                    Log.e(TAG, "sophix preload patch success. restart app to make effect.");
                }
            }
        }).initialize();
    }

}
