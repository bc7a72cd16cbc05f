/*
 * Runs the membership page, where each of four tapped images either sends a user with no login to
 * SMS login or opens an info web page, the wallet, or a purchase. A purchase posts an order
 * request whose reply comes back on the handler as message 1, or as message 0 on network failure.
 * A reply with code "1" stores order_number and price in fields, then a background thread waits
 * one second and posts message 2. Message 2 reads those fields to open VipPayWayActivity, calls
 * deleteUser on the application and finishes this screen. The two fields are the only state passed
 * between the messages, so message 2 has to follow a successful message 1.
 */
package com.telribex.reginet.yizhangb.pro.mine.ui;

import java.util.HashMap;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletActivity;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.mainUi.ui.VipPayWayActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class VIPActivity extends BaseActivity {
    @BindView(R.id.iv_vip_page_buy)
    ImageView ivVipPageBuy;
    @BindView(R.id.iv_vip_page_chong)
    ImageView ivVipPageChong;
    @BindView(R.id.iv_vip_member)
    ImageView ivVipMember;
    @BindView(R.id.iv_e_plus_member)
    ImageView ivEPlusMember;
    /**
     * Its success or error state marks the outcome of an order reply, and it shows a progress text
     * while the pay screen opens.
     */
    private LoadToast lt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initView() {
        initTitleBar("逸掌帮会员");

        lt = new LoadToast(this);
        lt.setTranslationY(100);
        // Styled once here; the handler later changes only its text and state.
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

    }


    /**
     * Written by a code "1" order reply and read when message 2 builds the pay intent; they stay
     * null and 0.0 until such a reply arrives.
     */
    private String order_number;
    private double price;

    /**
     * vip订单
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String data1;
            // Message codes: 0 is a network error, 1 carries the order reply JSON as a String in
            // obj, and 2 opens the pay screen.
            switch (msg.what) {
                case 0:
                    //网络错误
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    //vip订单
                    data1 = (String) msg.obj;
                    LogUtils.e("vip订单购买  数据:" + data1);
                    // The "wx_return" preference is written as "vip" before the reply is parsed,
                    // so it is set even when the order fails or the user is already a member.
                    SaveOrDeletePrefrence.save(VIPActivity.this, "wx_return", "vip");
                    try {
                        JSONObject object = new JSONObject(data1);
                        // getString throws JSONException when "code" is missing, and the catch
                        // below only prints it, with no toast and no change to lt.
                        if (object.getString("code").equals("1")) {
                            lt.success();
                            JSONObject dataj = object.getJSONObject("data");
                            order_number = dataj.getString("order_number");
                            price = dataj.getDouble("price");
                            // The one-second wait runs off the main thread, and message 2 is
                            // posted back to this handler so the pay screen is opened on the main
                            // thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        handler.sendEmptyMessage(2);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }).start();
                        } else if (object.getString("code").equals("200")) {
                            lt.success();
                            ToastUtil.showShort(getApplicationContext(), "您已经是会员了");
                        } else {
                            lt.error();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    lt.setText("正在购买VIP...");
                    lt.show();
                    Intent intent = new Intent(VIPActivity.this, VipPayWayActivity.class);
                    intent.putExtra("order_number", order_number);
                    intent.putExtra("price", price);
                    intent.putExtra("title", "逸+会员（一年）");
                    intent.putExtra("type", MyUrl.TYPE_Vip);
                    startActivity(intent);
                    ((MyApp) getApplication()).deleteUser();
                    finish();
                    break;
            }
        }
    };


    @OnClick({R.id.iv_vip_page_buy
            , R.id.iv_vip_page_chong
            , R.id.iv_vip_member
            , R.id.iv_e_plus_member
    })
    public void onViewClicked(View view) {
        // The token preference holds "defaul" when there is no login, so every image in this list
        // leads to SMS login first.
        if ("defaul".equals(SaveOrDeletePrefrence.look(this, "token"))) {
            Intent intent = new Intent(VIPActivity.this, LoginWithSmsActivity.class);
            startActivity(intent);
        } else {
            switch (view.getId()) {
                case R.id.iv_e_plus_member:
                    Intent intent = new Intent(VIPActivity.this, OnlyWebActivity.class);
                    // Both info buttons open the same member info URL, told apart only by the type
                    // query parameter, "yi" here and "vip" below.
                    intent.putExtra("url", MyUrl.GetMemberInfo + "?type=yi");
                    intent.putExtra("title", "逸+会员");
                    startActivity(intent);
                    break;
                case R.id.iv_vip_page_buy:
                    LogUtils.e("buy  vip ");
                    // An empty parameter map is sent; handler codes 1 for the reply and 0 for
                    // failure match the cases above.
                    MyHttpUtils.okHttpUtilsHead(getApplication(), new HashMap<String, Object>(), handler, 1, 0, MyUrl.URL + MyUrl.Vip_OrderNum);
                    break;
                case R.id.iv_vip_member:
                    Intent memberIntent = new Intent(VIPActivity.this, OnlyWebActivity.class);
                    memberIntent.putExtra("url", MyUrl.GetMemberInfo + "?type=vip");
                    memberIntent.putExtra("title", "VIP会员");
                    startActivity(memberIntent);
                    break;
                case R.id.iv_vip_page_chong:
                    Intent intent4 = new Intent(VIPActivity.this, MineWalletActivity.class);
                    startActivity(intent4);
                    break;
            }
        }
    }

}
