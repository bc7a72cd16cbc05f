/*
 * Shows the result of a recharge-card lookup passed in by the caller and lets the user redeem the
 * card. getPreIntent reads the "result", "message" and "bean" extras. initView uses result to
 * choose the success or failure panel. initData fills in the card details and builds the redeem
 * URL, or opens SMS login when the stored token is "defaul". Both of these assume getPreIntent has
 * already run. Pressing the confirm button sends the URL through MyHttpUtils, and the reply comes
 * back to the handler as message 1, or 0 on a network failure.
 */
package com.telribex.reginet.yizhangb.program.home.scan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.Config;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.scan.entity.ChongzhikaJson;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChongzhikaActivity  extends BaseActivity{
    /**
     * The redeem request URL. It stays null when there is no bean or the token marks the user as
     * logged out, and in that case the confirm button does nothing.
     */
    private String url;
    @BindView(R.id.tv_chongzhika_phone)
    TextView tvChongzhikaPhone;
    @BindView(R.id.tv_chongzhika_price)
    TextView tvChongzhikaPrice;
    @BindView(R.id.tv_chongzhika_number)
    TextView tvChongzhikaNumber;
    @BindView(R.id.tv_chongzhika_pwd)
    TextView tvChongzhikaPwd;
    @BindView(R.id.tv_chongzhika_lapse)
    TextView tvChongzhikaLapse;
    @BindView(R.id.ivbt_sure)
    ImageButton ivbtSure;
    @BindView(R.id.ivbt_call_kefu)
    ImageButton ivbtCallKefu;
    @BindView(R.id.ll_fail_chongzhika)
    LinearLayout llFailChongzhika;
    @BindView(R.id.ll_success_chongzhika)
    LinearLayout llSuccessChongzhika;
    @BindView(R.id.tv_chongzhika_yhq_number)
    TextView tvChongzhikaYhqNumber;
    @BindView(R.id.tv_fail_desc_chongzhika)
    TextView tvFailDescChongzhika;
    private String result;
    private String message;
    /**
     * Card details for the screen and the redeem query. It is null when the "bean" extra is
     * missing, and then initData fills nothing and builds no URL.
     */
    private ChongzhikaJson.DataBean bean;

    /**
     * Receives the replies to the redeem request: 0 shows a check-the-network toast, and 1 parses
     * the JSON reply. With code "1" the user goes to the coupon list and this screen closes; any
     * other code shows the server's message. A reply that is not JSON, or lacks "code" or
     * "message", throws JSONException, which is only printed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ChongzhikaActivity.this, "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("使用充值卡"+json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // The code is compared as text. org.json's getString also turns a numeric
                        // 1 into "1", so either form matches.
                        if (object.getString("code").equals("1")) {
                            ToastUtil.showShort(ChongzhikaActivity.this, "充值成功");
                            Intent intent=new Intent(ChongzhikaActivity.this,CouponActivity.class);
                            startActivity(intent);
                            //退出该页面
                            finish();
                        } else {
                            ToastUtil.showShort(getApplication(), object.getString("message"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void getPreIntent() {
        result = getIntent().getStringExtra("result");
        message = getIntent().getStringExtra("message");
        bean = (ChongzhikaJson.DataBean) getIntent().getSerializableExtra("bean");

    }

    @Override
    public void initView() {
            // "1".equals(result) sends a null result to the failure branch instead of throwing.
            if ("1".equals(result)) {
                llFailChongzhika.setVisibility(View.GONE);
                llSuccessChongzhika.setVisibility(View.VISIBLE);
            } else {
                llFailChongzhika.setVisibility(View.VISIBLE);
                llSuccessChongzhika.setVisibility(View.GONE);
                // A null or empty message keeps the layout's own failure text.
                if (!TextUtils.isEmpty(message)) {
                    tvFailDescChongzhika.setText(message);
                }
            }
    }

    @Override
    public void initData() {
        if (bean != null) {
            // A stored token equal to "defaul" counts as logged out. The login screen opens on
            // top, this screen stays open underneath, and no URL or card details are set.
            if ("defaul".equals(SaveOrDeletePrefrence.look(ChongzhikaActivity.this, "token"))) {
                startActivity(new Intent(ChongzhikaActivity.this, LoginWithSmsActivity.class));
                return;
            } else {
                // Built once here, and every press of the confirm button sends the same URL again.
                url = MyUrl.doRedeem + "?card_number=" + bean.getCard_number() + "&card_password=" + bean.getCard_password() + "&token=" + SaveOrDeletePrefrence.look(ChongzhikaActivity.this, "token");
            }

            tvChongzhikaPhone.setText("手机号: " + bean.getPhone());
            tvChongzhikaLapse.setText("失效时间："+bean.getExpire_time());
            tvChongzhikaNumber.setText("卡编号： " + bean.getCard_number());
            tvChongzhikaPwd.setText("卡密码： " + bean.getCard_password());
            tvChongzhikaPrice.setText(bean.getPrice());
            // Concatenating with "" turns the coupon count into text, so the CharSequence setText
            // is called rather than the overload that takes a resource id.
            tvChongzhikaYhqNumber.setText(""+bean.getCoupon_number());

        }
    }

    /**
     * One handler serves both buttons, chosen by view id. The customer-service button opens a call
     * dialog for Config.CustomerNum. The confirm button sends the redeem request with an empty
     * parameter map and passes 1 and 0 as the message codes the handler switches on.
     */
    @OnClick({R.id.ivbt_call_kefu, R.id.ivbt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivbt_call_kefu:
                DialogUtil.showCallDialog(this, Config.CustomerNum);
                break;
            case R.id.ivbt_sure:
                // url is set only on initData's logged-in path, so without a bean or a valid
                // token, tapping does nothing.
                if (!TextUtils.isEmpty(url)) {
                    Map<String,String>params=new HashMap<>();
                    MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0, url);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhika;
    }
}
