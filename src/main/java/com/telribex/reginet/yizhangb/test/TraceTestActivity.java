/*
 * Test screen for the Baidu LBS trace SDK. initData creates one Trace with a fixed service id and
 * entity name, and one LBSTraceClient with its collection intervals. It also sets up a listener
 * that logs every callback and shows a toast on trace start and gather stop. The four buttons
 * start or stop the trace and start or stop gathering, each passing that same Trace and listener.
 * initData also tries a VIEW intent whose data is the string url and whose type is mimeType.
 */
package com.telribex.reginet.yizhangb.test;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.Trace;
import com.baidu.trace.model.OnTraceListener;
import com.baidu.trace.model.PushMessage;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

public class TraceTestActivity extends BaseActivity {
    private LBSTraceClient mTraceClient;
    private OnTraceListener mTraceListener;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.button4)
    Button button4;
    private Trace mTrace;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_demo;
    }

    @Override
    public void initData() {
        // initTrace must run first, because the click handler reads mTraceClient, mTrace and
        // mTraceListener, and only initTrace assigns them.
        initTrace();
        test();

    }

    private void test() {
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setDataAndType(Uri.parse("url"), "mimeType");
        // startActivity is called only when resolveActivity finds a handler that accepts the
        // default category; if none does, nothing happens, and an ActivityNotFoundException is
        // also swallowed.
        if (getPackageManager().resolveActivity(mIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {

            try {
                startActivity(mIntent);
            } catch (ActivityNotFoundException e) {
            }
        }

    }

    private void initTrace() {
        long serviceId = 156400;
        String entityName = "aa";
        boolean isNeedObjectStorage = false;
        // false is passed as the object-storage flag of this Trace.
        mTrace = new Trace(serviceId, entityName, isNeedObjectStorage);

        // 设置采集周期
        int gatherInterval = 5;
        // 设置打包周期
        int packInterval = 10;

        mTraceClient = new LBSTraceClient(this.getApplicationContext());

        // The collection period goes first and the pack period second: 5 and 10 here.
        mTraceClient.setInterval(gatherInterval, packInterval);


        /**
         * 服务状态信息监听
         */
        mTraceListener = new OnTraceListener() {
            @Override
            public void onBindServiceCallback(int i, String s) {
                LogUtils.e(s);
            }

            @Override
            public void onStartTraceCallback(int i, String s) {
                LogUtils.e("开启服务回调……" + s + "\n" + "状态" + i);
                ToastUtil.showShort(TraceTestActivity.this, "开启服务回调……" + s + "\n" + "状态" + i);
            }

            @Override
            public void onStopTraceCallback(int i, String s) {
                LogUtils.e("停止服务回调……" + s + "\n" + "状态" + i);
            }

            @Override
            public void onStartGatherCallback(int i, String s) {
                LogUtils.e("开始采集回调……" + s + "\n" + "状态" + i);
            }

            @Override
            public void onStopGatherCallback(int i, String s) {
                LogUtils.e("停止采集回调……" + s + "\n" + "状态" + i);

                ToastUtil.showShort(TraceTestActivity.this, "停止采集回调……" + s + "\n" + "状态" + i);
            }

            @Override
            public void onPushCallback(byte b, PushMessage pushMessage) {
                LogUtils.e("推送回调……" + pushMessage + "\n" + "状态" + b);
            }


            @Override
            public void onInitBOSCallback(int i, String s) {
                LogUtils.e(s);
            }
        };

    }

    /**
     * Every button passes the same Trace and listener, so the results of all four actions arrive
     * in mTraceListener's callbacks.
     */
    @OnClick({R.id.button, R.id.button2, R.id.button3, R.id.button4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                LogUtils.e("" + mTraceListener.toString());
                mTraceClient.startTrace(mTrace, mTraceListener);
                break;
            case R.id.button2:
                mTraceClient.stopTrace(mTrace, mTraceListener);
                break;
            case R.id.button3:
                mTraceClient.startGather(mTraceListener);
                break;
            case R.id.button4:
                mTraceClient.stopGather(mTraceListener);


                break;
        }
    }
}
