/*
 * Receives the result the WeChat SDK hands back after a payment and routes the app to the matching
 * success flow. Both onCreate and onNewIntent pass the incoming intent to the shared IWXAPI, which
 * calls back into onResp. onResp reads the "wx_return" preference, set before payment was
 * launched, to decide which path to take. A path either tells an already-open pay screen, found
 * through ActivityCollector, to run its paySuccess, or starts a success screen itself. Every
 * response ends by finishing this activity.
 */
package com.telribex.reginet.yizhangb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telribex.reginet.yizhangb.discard.xxdj.ui.XXDJActivity;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ShopPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.WebPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessScanActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessServiceActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Has no layout of its own; it exists only to be launched with the SDK's intent and close again
 * once the callback has run.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Shared API instance from the application class, assigned in onCreate and reused by
     * onNewIntent.
     */
    private IWXAPI iwxapi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be assigned before handleIntent, and before any onNewIntent, since both dereference
        // it.
        iwxapi = MyApp.getWxapi();
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this callback rather than
        // the one that first created the activity.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    /**
     * Requests coming from WeChat are ignored; only responses are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: pay response type
        if (resp.getType() == 5) {
            LogUtils.e("\n微信transaction：" + resp.transaction + "\n微信errStr：" + resp.errStr + "\n微信openId：" + resp.openId +
                    "\n微信errCode：" + resp.errCode + "");
            // Only errCode 0 counts as success; every other code falls through to the single
            // failure toast below.
            if (resp.errCode == 0) {
                LogUtils.e("保存微信返回值为：" + SaveOrDeletePrefrence.look(WXPayEntryActivity.this, "wx_return"));
                // The stored marker selects the flow; a value that matches no branch shows nothing
                // and only reaches the final finish.
                if (SaveOrDeletePrefrence.look(WXPayEntryActivity.this, "wx_return").equals("pay")) {
                    //服务
                    ToastUtil.showShort(getApplicationContext(), "支付成功！");
                    Intent intent = new Intent(this, PaySuccessServiceActivity.class);
                    intent.putExtra("type", 1);//微信支付
                    startActivity(intent);

                    try {
                        // Closes the service detail page so that going back from the success
                        // screen does not return to it; any exception here is swallowed, and the
                        // success screen has already been started.
                        ServiceDetailActivity carCleanActivity = (ServiceDetailActivity) ActivityCollector.getActivity(ServiceDetailActivity.class);
                        LogUtils.e("carCleanActivity：" + carCleanActivity);
                        if (carCleanActivity != null) {
                            LogUtils.e("要关闭服务详情页了");
                            carCleanActivity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (SaveOrDeletePrefrence.look(this, "wx_return").equals("cashier")) {
                    //收银台
                    ToastUtil.showShort(getApplicationContext(), "支付成功！");
                    try {
                        // The cashier flow leaves the success handling to the open
                        // UnifyPayActivity; if it is not open, only the toast is shown.
                        UnifyPayActivity unifyPayActivity = (UnifyPayActivity) ActivityCollector.getActivity(UnifyPayActivity.class);
                        LogUtils.e("unifyPayActivity：" + unifyPayActivity);
                        if (unifyPayActivity != null) {
                            unifyPayActivity.paySuccess();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (SaveOrDeletePrefrence.look(this, "wx_return").equals("chong")) {
                    //充值
                    try {
                        // Recharge uses the same UnifyPayActivity handoff as the cashier flow, but
                        // the toast is shown only on the exception path.
                        UnifyPayActivity unifyPayActivity = (UnifyPayActivity) ActivityCollector.getActivity(UnifyPayActivity.class);
                        LogUtils.e("unifyPayActivity：" + unifyPayActivity);
                        if (unifyPayActivity != null) {
                            unifyPayActivity.paySuccess();
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(getApplicationContext(), "充值成功！");
                        e.printStackTrace();
                    }
                } else if (SaveOrDeletePrefrence.look(this, "wx_return").equals("basepay")) {
                    try {
                        UnifyPayActivity unifyPayActivity = (UnifyPayActivity) ActivityCollector.getActivity(UnifyPayActivity.class);
                        LogUtils.e("unifyPayActivity：" + unifyPayActivity);
                        if (unifyPayActivity != null) {
                            unifyPayActivity.paySuccess();
                        }
                    } catch (Exception e) {
                        ToastUtil.showShort(getApplicationContext(), "充值成功！");
                        e.printStackTrace();
                    }
                } else if (SaveOrDeletePrefrence.look(this, "wx_return").equals("vip")) {
                    //VIP
                    ToastUtil.showShort(getApplicationContext(), "购买成功！");
                    // Also reaches the finish at the end of onResp, so the activity is finished
                    // twice on this path.
                    finish();
                } else if (SaveOrDeletePrefrence.look(this, "wx_return").equals("xx_pay")) {
                    ToastUtil.showShort(getApplicationContext(), "支付成功！");
                    startActivity(new Intent(this, XXDJActivity.class));
                } else if (SaveOrDeletePrefrence.look(this, "wx_return").equals("shop_pay")) {
                    //微信支付成功后回调
                    try {
                        // If the shop pay screen is still open it handles the success itself;
                        // otherwise the shop order list is opened with "open" set to 2.
                        ShopPayActivity edActivity = (ShopPayActivity) ActivityCollector.getActivity(ShopPayActivity.class);
                        LogUtils.e("shopPayActivity：" + edActivity);
                        if (edActivity != null) {
                            edActivity.paySuccess();
                        } else {
                            ToastUtil.showShort(getApplicationContext(), "支付成功");
                            Intent intent = new Intent(getApplicationContext(), ShopOrderActivity.class);
                            intent.putExtra("open", 2);
                            startActivity(intent);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (SaveOrDeletePrefrence.look(this, "wx_return").equals("scan_pay")){
                    ToastUtil.showShort(getApplicationContext(),"支付成功！");
                    Intent intent = new Intent(this, PaySuccessScanActivity.class);
                    // The amount comes from a separate preference, "wx_scan_pay_money", and is
                    // passed on unchanged as a string.
                    intent.putExtra("price", SaveOrDeletePrefrence.look(this, "wx_scan_pay_money"));
                    intent.putExtra("pay_way","wx_pay");
                    startActivity(intent);
                }else if (SaveOrDeletePrefrence.look(this, "wx_return").equals("web_pay")){
                    // 微信支付成功后页面跳转
                    try {
                        // Mirrors the shop flow: an open WebPayActivity handles success, otherwise
                        // PaySuccessWebActivity is started and tagged with the WeChat payment way.
                        WebPayActivity webPayActivity = (WebPayActivity) ActivityCollector.getActivity(WebPayActivity.class);
                        LogUtils.e("webPayActivity：" + webPayActivity);
                        if (webPayActivity != null) {
                            webPayActivity.paySuccess();
                        } else {
                            ToastUtil.showShort(getApplicationContext(), "支付成功");
                            Intent intent = new Intent(this, PaySuccessWebActivity.class);
                            intent.putExtra("pay_way", "wx_pay");
                            startActivity(intent);
                            this.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Any non-zero code, a user cancel included, gets the same message, with no
                // routing.
                ToastUtil.showShort("支付失败！");
            }
        }
        // Runs for every response, pay or not, so this transparent entry screen never stays on the
        // back stack.
        finish();
    }
}
