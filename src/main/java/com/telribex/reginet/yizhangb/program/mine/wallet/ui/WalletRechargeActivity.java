/*
 * Shows a recharge screen where the user picks a preset amount tier from a two-column grid or
 * types a custom amount, then hands that amount to the unified payment screen. initData requests
 * the tier list, and the reply arrives on the handler as message 1, or as message 0 on network
 * failure. The reply is parsed with Gson, gets an extra custom-amount entry appended, and is
 * pushed into the adapter. The money field is the shared selection state: the handler and the item
 * click listener set it, and the pay button reads it, with any typed amount taking precedence. A
 * rule link opens a web page.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.adapter.ReChargeAdapter;
import com.telribex.reginet.yizhangb.program.mine.wallet.entity.WalletRechargeListJson;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class WalletRechargeActivity extends BaseActivity {
    @BindView(R.id.wallet_youhui_dangwei)
    RecyclerView walletYouhuiDangwei;
    @BindView(R.id.chong_zfBt)
    TextView chongZfBt;
    @BindView(R.id.chong_jine_et)
    EditText chongJineEt;
    @BindView(R.id.ll_other_money)
    LinearLayout llOtherMoney;
    @BindView(R.id.tips_wallet_recharge)
    TextView tipsWalletRecharge;
    private ReChargeAdapter mAdapter;
    /**
     * Holds the server tiers plus the trailing custom-amount entry; it is reassigned on every tier
     * reply, and the item listener reads whichever list is current.
     */
    private ArrayList<WalletRechargeListJson.DataBean> dataBeans;
    /**
     * The chosen amount as text; "0" or empty means nothing is chosen, and the pay button then
     * only shows a toast. It starts at "100.00" until the tier reply replaces it.
     */
    private String money = "100.00";

    @Override
    public void initView() {
        initTitleBar("充值中心");
    }

    @Override
    public void initData() {
        walletYouhuiDangwei.setLayoutManager(new GridLayoutManager(this, 2));
        mAdapter = new ReChargeAdapter();
        HashMap<String, Object> map = new HashMap<>();
        // The 1 and 0 passed here match the handler's cases for the tier reply and the
        // network-error toast.
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.GetRechargeList);
        CommonUtil.setPriceMode(chongJineEt, 2);

    }

    /**
     * Built with no looper argument while the activity is created, so messages run on that thread
     * and the view updates below happen there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    String gethomeData = (String) msg.obj;
                    LogUtils.e("获取优惠档位：" + gethomeData);
                    try {
                        // An empty reply does nothing: no list is built and the grid gets no
                        // adapter.
                        if (TextUtils.isEmpty(gethomeData)) {

                        } else {
                            Gson gson = new Gson();
                            WalletRechargeListJson json = gson.fromJson(gethomeData, WalletRechargeListJson.class);
                            dataBeans = new ArrayList<>();
                            // A null data list makes addAll throw, and the catch below only logs
                            // it, so the grid stays without an adapter.
                            dataBeans.addAll(json.getData());
                            tipsWalletRecharge.setText(json.getMessage());
                            LogUtils.e("优惠档位数目：" + dataBeans.size());
                            // last entry lets the user enter a custom amount
                            WalletRechargeListJson.DataBean bean = new WalletRechargeListJson.DataBean();
                            bean.setPrice("其它金额");
                            bean.setMsg("");
                            dataBeans.add(bean);
                            // A size of one means the server sent no tiers: the custom amount
                            // field is shown with nothing chosen.
                            if (dataBeans.size() == 1) {
                                llOtherMoney.setVisibility(View.VISIBLE);
                                money = "0";
                            } else {
                                llOtherMoney.setVisibility(View.GONE);
                                // Preselects the first tier.
                                chongZfBt.setText("确认充值：￥" + dataBeans.get(0).getPrice());
                                // For server tiers 50 and 100 the list becomes [50, 100, custom],
                                // size 3, so the button shows the 50 price and money becomes "50".
                                money = dataBeans.get(0).getPrice() + "";
                                // Hides the keyboard because the custom field is hidden and a tier
                                // is already chosen.
                                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                            }
                            mAdapter.replaceAll(dataBeans);
                            mAdapter.setOnItemClickListener(new ReChargeAdapter.OnItemClickListener() {
                                @Override
                                public void OnItemclick(int postion) {
                                    // The last position is always the appended custom entry; with
                                    // three entries, position 2 opens the custom field.
                                    if (postion == dataBeans.size() - 1) {
                                        llOtherMoney.setVisibility(View.VISIBLE);
                                        chongJineEt.setFocusable(true);
                                        chongJineEt.setFocusableInTouchMode(true);
                                        chongJineEt.requestFocus();
                                        // Clears any earlier typed amount and resets money to "0",
                                        // so paying without typing shows the choose-amount toast.
                                        chongJineEt.setText("");
                                        chongZfBt.setText("确认充值");
                                        money = "0";
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        // toggleSoftInput flips the current keyboard state rather
                                        // than forcing it open.
                                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    } else {
                                        llOtherMoney.setVisibility(View.GONE);
                                        // Clearing the field matters here: on pay, any text left
                                        // in it would override this tier's amount.
                                        chongJineEt.setText("");
                                        chongZfBt.setText("确认充值：￥" + dataBeans.get(postion).getPrice());
                                        money = dataBeans.get(postion).getPrice() + "";
                                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                                    }
                                }
                            });
                            // The adapter is attached only after the data and the listener are in
                            // place.
                            walletYouhuiDangwei.setAdapter(mAdapter);
                        }
                    } catch (Exception e) {
                        // Any parse or null failure above ends here with only a log line, and the
                        // screen keeps whatever was set before the failure.
                        LogUtils.e("json格式错误");
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_chongzhi0;
    }

    @OnClick({R.id.chong_zfBt, R.id.tv_rule1})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.chong_zfBt:
                // Typed text overrides the selected tier. This assumes hasText returns true
                // when the field has content.
                if (CommonUtil.hasText(chongJineEt)) {
                    money = CommonUtil.getText(chongJineEt);
                }
                // A zero or empty amount stops here with a toast; otherwise the amount goes to the
                // payment screen as real_price, with wallet payment switched off.
                if ("0".equals(money) || TextUtils.isEmpty(money)) {
                    ToastUtil.showShort(this, "请选择充值金额");
                } else {
                    Intent intent = new Intent(this, UnifyPayActivity.class);
                    LogUtils.e("    payurl:" + MyUrl.PayForRecharge);
                    intent.putExtra("url", MyUrl.PayForRecharge);
                    intent.putExtra("real_price", money + "");
                    intent.putExtra("name", "钱包充值");
                    intent.putExtra("wallet", false);//支付是否使用钱包
                    intent.putExtra("type", UnifyPayActivity.TYPE_RECHARGE);
                    startActivityForResult(intent, 0);
                }

                break;
            case R.id.tv_rule1:

                // Opens the recharge agreement page in the in-app web screen, passing the page
                // address and its title.
                Intent intent = new Intent(this, OnlyWebActivity.class);
                intent.putExtra("url", "http://serve.example/rule/recharge_rule.html");
                intent.putExtra("title", "示例应用充值协议");
                intent.putExtra("shared", -2);
                startActivity(intent);
                break;
        }
    }

}
