/*
 * Takes an offline payment amount and a chosen method, then runs one of three flows through a
 * single Handler. Alipay and WeChat Pay ask the ScanPay endpoint for an order and pass it to the
 * payment SDK. The wallet option first asks the GetPwd endpoint whether a payment password exists.
 * onViewClicked checks the input, disables the pay button, shows a loading dialog and starts the
 * request, and the handler case for the reply turns the button back on. The field zf_tag, kept
 * current by the radio group listener, picks the flow.
 */
package com.telribex.reginet.yizhangb.program.mine.pay.paying;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.entity.WXpayentity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessScanActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletOffLineActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.PayResult;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*线下支付*/

public class ScanPayActivity extends BaseActivity {
    @BindView(R.id.et_scan_pay_money)
    EditText etScanPayMoney;
    @BindView(R.id.scan_zfb_bt)
    RadioButton scanZfbBt;
    @BindView(R.id.scan_wx_bt)
    RadioButton scanWxBt;
    @BindView(R.id.scan_wallet_bt)
    RadioButton scanWalletBt;
    @BindView(R.id.scan_zf_radioG)
    RadioGroup scanZfRadioG;
    @BindView(R.id.scan_pay_zfBt)
    TextView scanPayZfBt;
    /**
     * 1 is Alipay, 2 is WeChat and 3 is wallet. It starts at 1 to match the Alipay button that
     * initView checks, so a pay tap before any change goes to Alipay.
     */
    int zf_tag = 1;
    /**
     * Taken from the application object in getPreIntent and used only when handling the WeChat
     * order reply, to send the PayReq.
     */
    private IWXAPI msgApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_pay;
    }

    @Override
    public void getPreIntent() {
        msgApi = MyApp.getWxapi();
    }

    @Override
    public void initView() {
        initTitleBar("线下支付");
        scanZfRadioG.check(R.id.scan_zfb_bt);
        CommonUtil.setPriceMode(etScanPayMoney, 2);
    }

    @Override
    public void initListener() {
        // Only the three known ids change zf_tag; any other checked id leaves the previous choice
        // in place.
        scanZfRadioG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.scan_zfb_bt:
                        zf_tag = 1;
                        break;
                    case R.id.scan_wx_bt:
                        zf_tag = 2;
                        break;
                    case R.id.scan_wallet_bt:
                        zf_tag = 3;
                        break;
                }
            }
        });
    }

    @OnClick(R.id.scan_pay_zfBt)
    public void onViewClicked() {
        // Both guards return before the button is disabled or the dialog shown, so a rejected tap
        // leaves the screen ready for another try.
        if (!CommonUtil.hasText(etScanPayMoney)) {
            ToastUtil.showShort("请输入金额");
            return;
        }
        // Compares the raw text with "0" and "0.0"; for example, an entry of "0.0" stops here with
        // a toast and sends nothing.
        if ("0".equals(CommonUtil.getText(etScanPayMoney))
                || "0.0".equals(CommonUtil.getText(etScanPayMoney))) {
            ToastUtil.showShort("您不能进行0元支付");
            return;
        }
        // Disabled before the request so a second tap cannot start another one while the first is
        // pending.
        scanPayZfBt.setEnabled(false);
        LoadDialog.show(this);
        Map<String, String> m = new HashMap<>();
        try {
            // The Alipay request sends the price and pay_way, and its reply is expected under
            // message code 1.
            if (zf_tag == 1) {
                m.put("price", CommonUtil.getText(etScanPayMoney));
                m.put("pay_way", "ali_pay");
                MyHttpUtils.okHttpUtilsHead(ScanPayActivity.this, m, handler, 1, 0, MyUrl.ScanPay);
            } else if (zf_tag == 2) {
                m.put("price", CommonUtil.getText(etScanPayMoney));
                m.put("pay_way", "wx_pay");
                // The WeChat amount is also saved in preferences under "wx_scan_pay_money";
                // nothing in this class reads that value back. The reply is expected under code 3.
                SaveOrDeletePrefrence.save(this, "wx_scan_pay_money", CommonUtil.getText(etScanPayMoney));
                MyHttpUtils.okHttpUtilsHead(ScanPayActivity.this, m, handler, 3, 0, MyUrl.ScanPay);
            } else if (zf_tag == 3) {
                // The wallet request sends no price, only pay_way and the stored token, to GetPwd.
                // The amount is read from the field again when the wallet screen opens in case 5.
                m.put("pay_way", "wallet");
                m.put("token", SaveOrDeletePrefrence.look(this, "token"));
                MyHttpUtils.okHttpUtilsHead(ScanPayActivity.this, m, handler, 5, 0, MyUrl.GetPwd);
            }
        } catch (Exception e) {
            // If building or sending the request throws, this undoes the disabled button and the
            // open dialog set up above and shows a generic error.
            LogUtils.e(e.toString());
            scanPayZfBt.setEnabled(true);
            ToastUtil.showShort("未知错误，请稍后再试");
            LoadDialog.dismiss(ScanPayActivity.this);
        }
    }

    /**
     * Built with the default constructor while the activity is created, so messages are handled on
     * that thread and may touch views. The Alipay worker thread posts its result back here as code
     * 2.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The failure path turns the button back on, shows the network toast and closes
                // the dialog.
                case 0:
                    scanPayZfBt.setEnabled(true);
                    ToastUtil.showShort(ScanPayActivity.this, "请检查网络");
                    LoadDialog.dismiss(ScanPayActivity.this);
                    break;
                // Only code "1" starts payment. For any other code the button comes back on and
                // the loading dialog closes with an error message.
                case 1:
                    String sr = (String) msg.obj;
                    LogUtils.e("支付宝支付信息 数据" + sr);
                    try {
                        JSONObject jsonObject = new JSONObject(sr);
                        if (jsonObject.getString("code").equals("1")) {
                            final String order_info = jsonObject.getJSONObject("data").getString("order_str");
                            // payV2 blocks until the Alipay flow ends, so it runs on a new thread.
                            // The loading dialog stays up until case 2 closes it.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(ScanPayActivity.this);
                                    // The raw result map is posted unchanged and wrapped in
                                    // PayResult only in case 2.
                                    Map<String, String> result = alipay.payV2(order_info, true);
                                    Message msg = new Message();
                                    msg.what = 2;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            LoadDialog.dismiss(ScanPayActivity.this);
                            ToastUtil.showShort(jsonObject.optString("message", "未知错误，请稍后再试"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }finally {
                        scanPayZfBt.setEnabled(true);
                    }
                    break;
                // Alipay outcome. Status "9000" opens PaySuccessScanActivity with the amount and
                // pay_way "ali_pay", then finishes. "6001" shows a cancel toast. Any other status
                // is shown as its raw text, so "4000" would appear as a toast reading 4000.
                case 2:
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanPayActivity.this);
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        LogUtils.e("handleMessage: 已经支付成功，支付成功");
                        ToastUtil.showLong(ScanPayActivity.this, "支付成功");
                        Intent intent = new Intent(ScanPayActivity.this, PaySuccessScanActivity.class);
                        intent.putExtra("price", CommonUtil.getText(etScanPayMoney));
                        intent.putExtra("pay_way", "ali_pay");
                        startActivity(intent);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        LogUtils.e("handleMessage: 已经取消支付");
                        ToastUtil.showShort(ScanPayActivity.this, "支付取消");
                    } else {
                        LogUtils.e("handleMessage: 未知状态");
                        ToastUtil.showShort(ScanPayActivity.this, resultStatus);
                    }
                    break;
                // WeChat order reply. The dialog is closed and "wx_return" is set to "scan_pay"
                // before parsing, whatever code the reply carries.
                case 3:
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanPayActivity.this);
                    String wx_return = (String) msg.obj;
                    LogUtils.e("wx支付 结果：" + wx_return);
                    SaveOrDeletePrefrence.save(ScanPayActivity.this, "wx_return", "scan_pay");
                    LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(ScanPayActivity.this, "wx_return"));
                    try {
                        JSONObject jsonObject = new JSONObject(wx_return);
                        // When the code is not "1", no message is shown; the button is already
                        // back on and the dialog closed.
                        if (jsonObject.getString("code").equals("1")) {
                            String wx_data = jsonObject.getString("data");
                            Gson gson = new Gson();
                            // The "data" field is read as a string and mapped by Gson onto
                            // WXpayentity, whose getters fill the PayReq field by field.
                            WXpayentity wxpayentity = gson.fromJson(wx_data, WXpayentity.class);
                            PayReq req = new PayReq();
                            req.appId = wxpayentity.getAppid();
                            req.partnerId = wxpayentity.getPartnerid();
                            req.prepayId = wxpayentity.getPrepayid();
                            // "Sign=WXPay" is the fixed package value that the WeChat SDK app
                            // payment request uses.
                            req.packageValue = "Sign=WXPay";
                            req.nonceStr = wxpayentity.getNoncestr();
                            req.timeStamp = wxpayentity.getTimestamp();
                            req.sign = wxpayentity.getSign();
                            msgApi.sendReq(req);
                            // The activity finishes right after handing the request to WeChat, so
                            // the payment outcome is not handled in this class.
                            finish();
                        }
                    } catch (Error error) {
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        scanPayZfBt.setEnabled(true);
                    }
                    break;
                // GetPwd reply. Code 200 opens WalletOffLineActivity with the amount and finishes.
                // Code 201 shows a toast and opens WalletPassSetActivity for a result with
                // Config.ForResultSetPayPassCode, leaving this screen open. Any other code is only
                // logged.
                case 5:
                    scanPayZfBt.setEnabled(true);
                    LoadDialog.dismiss(ScanPayActivity.this);
                    String s = (String) msg.obj;
                    LogUtils.e("验证密码是否存在：" + s);
                    try {
                        JSONObject json = new JSONObject(s);
                        // Here the code is read as a number, while cases 1 and 3 compare it with
                        // the string "1".
                        if (json.getInt("code") == 200) {
                            Intent intent = new Intent(ScanPayActivity.this, WalletOffLineActivity.class);
                            intent.putExtra("price", CommonUtil.getText(etScanPayMoney));
                            startActivity(intent);
                            finish();
                        } else if (json.getInt("code") == 201) {
                            ToastUtil.showShort(ScanPayActivity.this, "还未设置密码！");
                            Intent intent = new Intent(ScanPayActivity.this, WalletPassSetActivity.class);
                            startActivityForResult(intent, Config.ForResultSetPayPassCode);
                        } else {
                            LogUtils.e("其它问题");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        scanPayZfBt.setEnabled(true);
                    }
            }
        }
    };

}
