/*
 * Starts a UnionPay payment from one button. The click requests a transaction number over HTTP,
 * the handler reads it from the JSON reply and hands it to the payment SDK, and the SDK's result
 * returns through onActivityResult, which shows a dialog saying whether the payment succeeded,
 * failed or was cancelled.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.unionpay.UPPayAssistEx;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionPayActivity extends BaseActivity {


    @BindView(R.id.button_yinlian)
    Button buttonYinlian;

    @Override
    public int getLayoutId() {
        return R.layout.activity_union_pay_test;
    }


    @OnClick(R.id.button_yinlian)
    public void onViewClicked() {
        //创造tn
        MyHttpUtils.okHttpGet(handler, 1, 0, "http://shop.example/user/union/index");
    }

    /**
     * Mode string passed unchanged to startPay with each transaction number.
     */
    private final String mMode = "00";
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Toast.makeText(UnionPayActivity.this, "yyyy", Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    String tnBody = (String) msg.obj;
                    tnBody = tnBody.trim();
                    try {
                        JSONObject jsonObject = new JSONObject(tnBody);
                        // Only code "1" starts a payment; any other code ends silently, and a
                        // missing data.tn throws a JSONException that is only printed.
                        if (jsonObject.getString("code").equals("1")) {
                            String tn = jsonObject.getJSONObject("data").getString("tn");
                            LogUtils.e("银联支付tn:" + tn);
                            UPPayAssistEx.startPay(UnionPayActivity.this, null, null, tn, mMode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is handled here; a null result intent returns without a dialog.
        if (data == null) {
            return;
        }
        String msg = "";
        String str = data.getExtras().getString("pay_result");//支付成功，支付失败...
        // Matched ignoring case, so "SUCCESS" also counts. A value other than the three leaves msg
        // empty, and the dialog still opens with no text.
        if (str.equalsIgnoreCase("success")) {  // 支付成功后，这里要判断sign值
            if (data.hasExtra("result_data")) {
                String result = data.getExtras().getString("result_data");
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String sign = resultJson.getString("sign");
                    String dataOrg = resultJson.getString("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            msg = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }
        // A single dismiss-only button; the dialog shows for every result that carried an intent.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
