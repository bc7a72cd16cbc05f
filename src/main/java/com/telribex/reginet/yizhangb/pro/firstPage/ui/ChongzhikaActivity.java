/*
 * Shows the outcome of a recharge-card step passed in by intent and lets the user redeem the card.
 * getPreIntent reads "result", "message" and "bean". initView then picks the success or failure
 * layout, and initData fills in the card details and builds the redeem URL, so both rely on
 * getPreIntent having run first. The confirm button sends that URL as a GET. A reply with code "1"
 * opens YHQActivity and closes this screen; any other code shows the server's message.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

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
import com.telribex.reginet.yizhangb.constant.Config;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.ChongzhikaJson;
import com.telribex.reginet.yizhangb.pro.mine.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.YHQActivity;
import com.telribex.reginet.yizhangb.utils.DialogUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ChongzhikaActivity extends BaseActivity {
    @BindView(R.id.ll_fail_chongzhika)
    LinearLayout llFailChongzhika;
    @BindView(R.id.ll_success_chongzhika)
    LinearLayout llSuccessChongzhika;
    @BindView(R.id.tv_chongzhika_phone)
    TextView tvChongzhikaPhone;
    @BindView(R.id.tv_chongzhika_lapse)
    TextView tvChongzhikaLapse;
    @BindView(R.id.tv_chongzhika_number)
    TextView tvChongzhikaNumber;
    @BindView(R.id.tv_chongzhika_pwd)
    TextView tvChongzhikaPwd;
    @BindView(R.id.tv_chongzhika_price)
    TextView tvChongzhikaPrice;
    @BindView(R.id.tv_chongzhika_yhq_number)
    TextView tvChongzhikaYhqNumber;
    @BindView(R.id.ivbt_call_kefu)
    ImageButton ivbtCallKefu;
    @BindView(R.id.ivbt_sure)
    ImageButton ivbtSure;
    @BindView(R.id.tv_fail_desc_chongzhika)
    TextView tvFailDescChongzhika;
    private String result;
    private String message;
    private ChongzhikaJson.DataBean bean;
    /**
     * Stays null unless a card bean is present and a token is stored; confirm sends nothing while
     * it is empty.
     */
    private String url;


    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhika;
    }

    @Override
    public void getPreIntent() {
        result = getIntent().getStringExtra("result");
        message = getIntent().getStringExtra("message");
        bean = (ChongzhikaJson.DataBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    public void initView() {
        // The literal comes first, so a missing "result" extra shows the failure layout.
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
            // When not logged in, this opens login but leaves this screen without details or a
            // URL, so confirm does nothing here.
            if ("defaul".equals(SaveOrDeletePrefrence.look(this, "token"))) {
                Intent intent = new Intent(this, LoginWithSmsActivity.class);
                startActivity(intent);
            } else {
                // Each value is URL-encoded so that spaces, "&" or "=" in the card data or token
                // can't break the query. For example, the card number "A B&1" is sent as
                // "A+B%261".
                url = MyUrl.doRedeem + "?card_number=" + encodeParam(bean.getCard_number()) + "&card_password=" + encodeParam(bean.getCard_password()) + "&token=" + encodeParam(SaveOrDeletePrefrence.look(this, "token"));
                tvChongzhikaPhone.setText("手机号: " + bean.getPhone());
                tvChongzhikaLapse.setText("失效时间：" + bean.getExpire_time());
                tvChongzhikaNumber.setText("卡编号： " + bean.getCard_number());
                tvChongzhikaPwd.setText("卡密码： " + bean.getCard_password());
                tvChongzhikaPrice.setText(bean.getPrice());
                // Adding "" turns the coupon count into text; if the getter returns a number,
                // setText would otherwise take it as a string resource id.
                tvChongzhikaYhqNumber.setText(bean.getCoupon_number() + "");
            }
        }
    }

    /**
     * String.valueOf turns null into the text "null", which is then sent as is. Every Java
     * platform must support UTF-8, so the catch only satisfies the checked exception.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @OnClick({R.id.ivbt_call_kefu, R.id.ivbt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivbt_call_kefu:
                // Opens the call dialog for the number in Config.CustomerNum.
                DialogUtil.showCallDialog(this, Config.CustomerNum);
                break;
            case R.id.ivbt_sure:
                if (!TextUtils.isEmpty(url)) {
                    // Replies come back as what 1 and network failures as what 0.
                    MyHttpUtils.okHttpGet(handler, 1, 0, url);
                }
                break;
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(ChongzhikaActivity.this, "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("使用充值卡" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // A missing "code" or "message" throws JSONException, which is only
                        // printed and leaves the screen unchanged.
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort(ChongzhikaActivity.this, "充值成功");
                            Intent intent = new Intent(ChongzhikaActivity.this, YHQActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtil.showShort(getApplication(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

}
