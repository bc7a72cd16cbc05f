/*
 * Acts as a scan screen that never waits for input: it sets the title, builds the result as soon
 * as initData runs and finishes, so the layout shows at most briefly.
 */
package com.telribex.reginet.yizhangb.program.home.scan.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;

/**
 * 扫描二维码。没有相机时的替身：扫到的文字取自 intent 的 scan_text 或系统属性 stub.scan.text，
 * 按调用方读取的方式返回（result_type 1 成功并带 result_string，2 解析失败）。
 */
public class MyScanActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_scan;
    }

    @Override
    public void initView() {
        initTitleBar("扫一扫");
    }

    @Override
    public void initData() {
        String text = getIntent().getStringExtra("scan_text");
        // An empty extra counts as missing, the same as null, so only then is the system property
        // tried.
        if (TextUtils.isEmpty(text)) {
            text = System.getProperty("stub.scan.text");
        }
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(text)) {
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", text);
        } else {
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
        }
        Intent data = new Intent();
        data.putExtras(bundle);
        // RESULT_OK is set for both outcomes, so callers tell success from failure by result_type,
        // not by the result code.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
