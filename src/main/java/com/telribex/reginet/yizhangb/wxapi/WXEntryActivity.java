/*
 * Receives the replies WeChat sends back after a sign-in, account binding, share or mini-program
 * launch, and turns each one into follow-up network calls. onResp picks the flow: an auth reply
 * goes to the bind path or the login path depending on the saved wx_type preference, a type-19
 * reply is logged, and anything else is handled as a share result. Each HTTP request passes the
 * one handler field a message code, and that handler moves the flow forward case by case. Results
 * from earlier steps are kept in the openid, unionid, token, nickname and headimgurl fields for
 * later steps to read. Login runs codes 1, 2 and 3, then 4 and 8 or 7; binding runs 9 then 10; a
 * successful share fires 5, 6 and possibly 11.
 */
package com.telribex.reginet.yizhangb.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginBindPhoneActivity;
import com.telribex.reginet.yizhangb.program.mine.user.ui.MineUserInfoActivity;
import com.telribex.reginet.yizhangb.program.news.ui.NewsWebActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    //微信开放平台 appid / secret
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    /**
     * Taken from MyApp in onCreate; only used there to dispatch the launching intent.
     */
    private IWXAPI api;
    /**
     * Filled by the code-exchange reply in handler case 1 or 9, then sent on in case 2 (login) or
     * through bindWechat(String, String) (binding).
     */
    private String openid, unionid;//获取第三方用户唯一标识 openid unionid
    /**
     * Set in handler case 3 from the server's data.token, then saved in case 4 or passed to the
     * phone-binding screen in case 7.
     */
    private String token;//app登录token
    /**
     * Set in handler case 2 and read again in case 7, so a new user's phone-binding screen can
     * show the WeChat name and avatar.
     */
    private String nickname,headimgurl;//昵称，头像
    /**
     * Static, so a share id set before WeChat opens is still here when the reply arrives;
     * wechatShare sends it once and resets it to an empty string.
     */
    public static String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final MyApp mMyApp=(MyApp)getApplication();
        api = MyApp.getWxapi();
        // Hands the launching intent to the SDK, which reports back through onReq or onResp on
        // this activity; nothing else starts the flow.
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
        LogUtils.e("Entry    = == = =   ========= == = = = ");
    }

    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * Each branch either finishes the activity itself or leaves it to a handler case. The bind
     * branch does not call finish() here: handler case 9 does that after the code exchange
     * returns.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.e("微信登录transaction" + baseResp);
        if (baseResp instanceof SendAuth.Resp) {
            // The bind marker is deleted right after use, so only one auth reply is treated as a
            // bind and later ones fall back to login.
            String type = SaveOrDeletePrefrence.look(WXEntryActivity.this, "wx_type");
            if (type.equals("bind")) {//绑定操作
                bindWechat(baseResp);
                SaveOrDeletePrefrence.delete(WXEntryActivity.this,"wx_type");
            } else {//登录操作
                wechatLogin(baseResp);
               finish();
            }
        } else if (baseResp.getType() == 19) {//打开小程序
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = resp.extMsg;
            LogUtils.e("小程序返回：" + extraData);
            finish();

        } else {//微信分享

            wechatShare(baseResp);
            finish();
        }

    }

    //微信登录信息
    private void wechatLogin(BaseResp baseResp) {
        // Error codes other than the three listed take no action, and in that case the activity is
        // not finished.
        switch (baseResp.errCode) {
            case 0:
                String code = ((SendAuth.Resp) baseResp).code;//用户换取access_token的code，仅在ErrCode为0时有效
                LogUtils.e("返回的CODE：  " + code);
                // Builds the OAuth code-exchange request from the app id, the secret and the
                // one-time code, which is valid only when errCode is 0.
                String url_access = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                        + WX_APP_ID + "&secret=" + WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
                // The secret is masked in the log line while the real URL is still sent.
                LogUtils.e("微信登录提交信息：" + url_access.replace(WX_APP_SECRET, "***"));
                // The exchange reply is parsed by handler case 1; case 0 shows the network-error
                // toast.
                MyHttpUtils.okHttpGet(handler, 1, 0, url_access);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                ToastUtil.showShort("登录失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                ToastUtil.showShort("登录取消");
                finish();

                break;
        }
    }

    //微信绑定
    private void bindWechat(BaseResp baseResp) {
        // Same exchange as wechatLogin, but the reply goes to handler case 9, which binds the ids
        // to the current account instead of signing in.
        switch (baseResp.errCode) {
            case 0:
                String code = ((SendAuth.Resp) baseResp).code;//用户换取access_token的code，仅在ErrCode为0时有效
                LogUtils.e("返回的CODE：  " + code);
                String url_access = "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                        + WX_APP_ID + "&secret=" + WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
                LogUtils.e("微信登录提交信息：" + url_access.replace(WX_APP_SECRET, "***"));
                MyHttpUtils.okHttpGet(handler, 9, 0, url_access);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
                ToastUtil.showShort(this, "绑定失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
                ToastUtil.showShort(this, "绑定取消");
                finish();
                break;
        }
    }
    //微信分享信息
    private void wechatShare(BaseResp baseResp) {
        // On ERR_OK, up to three server calls go out: Share with the saved id (code 5),
        // ShareOrderSuccess with an empty map (code 6), and ShareCallBack with the web page id
        // (code 11).
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                HashMap<String, Object> shareMap=new HashMap<>();
                LogUtils.e("分享的id："+id);
                // With no saved id the Share request still goes out, just without an id parameter.
                if (!TextUtils.isEmpty(id)){
                    shareMap.put("id", id);
                }

                MyHttpUtils.okHttpUtilsHead(this, shareMap, handler, 5, 0, MyUrl.Share);

                HashMap<String, Object> shareOrderSuccessMap = new HashMap<>();
                MyHttpUtils.okHttpUtilsHead(WXEntryActivity.this,shareOrderSuccessMap,handler,6,0,MyUrl.ShareOrderSuccess);

                // Cleared after the Share request so a later share without a fresh id does not
                // repeat this one.
                id = "";
                LogUtils.e("share");
                try {
                    // The cast and getWebId sit in a try block, so any exception here is printed
                    // and the toast and finish() below still run.
                    OnlyWebActivity realWebActivity= (OnlyWebActivity) ActivityCollector.getActivity(OnlyWebActivity.class);
                    if (realWebActivity!=null){
                        // Reuses shareMap, so put replaces any earlier id with the web page id
                        // before the ShareCallBack request.
                        shareMap.put("id",realWebActivity.getWebId());
                        MyHttpUtils.okHttpUtilsHead(this,shareMap, handler, 11, 0, MyUrl.ShareCallBack);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                ToastUtil.showShort(getApplicationContext(), "分享成功");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.showShort(getApplicationContext(), "分享取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.showShort(getApplicationContext(), "分享失败");
                finish();
                break;

        }
    }

    /**
     * Created during field initialisation on the activity's thread, so every network reply and the
     * delayed codes 4 and 7 are handled on that thread's looper.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 1://登录提交信息
                    String json = (String) msg.obj;
                    LogUtils.e("微信登录：" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getString throws if a key is missing, which skips getUserMesg; finish()
                        // below runs either way.
                        openid = jsonObject.getString("openid").toString().trim();
                        unionid = jsonObject.getString("unionid").toString().trim();
                        String access_token = jsonObject.getString("access_token").toString().trim();
                        LogUtils.e("获得的 openid：  " + openid + " unionid " + unionid);
                        getUserMesg(access_token, openid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finish();
                    break;
                case 2://微信用户信息回调
                    String str = (String) msg.obj;
                    LogUtils.e("微信登录 json:" + str);
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        nickname = jsonObject.getString("nickname");
                        // Reads sex through toString, so it parses whether the JSON holds a number
                        // or a numeric string.
                        int sex = Integer.parseInt(jsonObject.get("sex").toString());
                        headimgurl = jsonObject.getString("headimgurl");
                        LogUtils.e("用户基本信息  nickname:" + nickname);
                        LogUtils.e("sex:" + sex + "headimgurl:" + headimgurl);
                        //微信登录，验证用户信息是否注册
                        HashMap<String, Object> wechatmap = new HashMap<>();
                        wechatmap.put("platform", "wechat");
                        wechatmap.put("image", headimgurl);
                        wechatmap.put("sex", sex);
                        wechatmap.put("username", nickname);
                        wechatmap.put("unionid", unionid);
                        wechatmap.put("openid", openid);
                        // Sends the WeChat profile and both ids to the app's third-party login
                        // endpoint; handler case 3 reads the answer.
                        MyHttpUtils.okHttpUtilsHead(getApplicationContext(), wechatmap, handler, 3, 0, MyUrl.LoginThird);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3://微信登录，验证用户信息是否注册
                    String wechat_register = (String) msg.obj;
                    LogUtils.e("微信三方登录：json：" + wechat_register);
                    try {
                        JSONObject jsonObject = new JSONObject(wechat_register);
                        String code = jsonObject.getString("code");
                        // Code "1" means the server accepted the login; any other code shows the
                        // server's message field instead.
                        if (code.equals("1")) {//登录成功
                            final JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                            token = jsonObject1.getString("token");
                            final int newUser = jsonObject1.getInt("newUser");
                            // A new user (newUser == 1) has the login state cleared and then goes
                            // to phone binding (code 7); any other value signs in directly (code
                            // 4). Both paths wait 1000 ms on a background thread before posting
                            // back to the handler.
                            if (newUser == 1) {//新用户 绑定手机号码
                                CommonUtil.removeLogin();
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                            handler.sendEmptyMessage(7);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();
                            } else {//老用户 直接登录
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Thread.sleep(1000);
                                            handler.sendEmptyMessage(4);
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }).start();


                            }
                        } else {
                            String message = jsonObject.getString("message");
                            ToastUtil.showShort(getApplicationContext(), message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 5://微信分享回调
                    String shareback = (String) msg.obj;
                    LogUtils.e("分享返回：json：" + shareback);
                    try {
                        JSONObject shareObj = new JSONObject(shareback);
                        String shareCode = shareObj.getString("code");
                        // Code "100" shows the daily points-limit toast, but the share is still
                        // reported to any open NewsWebActivity below.
                        if (shareCode.equals("100")) {
                            ToastUtil.showShort(getApplicationContext(), "积分已达到本日上限");
                        }


                        NewsWebActivity carCleanActivity = (NewsWebActivity) ActivityCollector.getActivity((NewsWebActivity.class));
                        LogUtils.e("carCleanActivity："+carCleanActivity);
                        if (carCleanActivity != null) {
                            LogUtils.e("分享成功了");
                            carCleanActivity.sharedFinish();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4://登录
                    // The token saved here is the one from handler case 3. The device id is then
                    // uploaded, and handler case 8 finishes the flow.
                    SaveOrDeletePrefrence.save(getApplicationContext(), "token", token);
                    HashMap<String, Object> deviceMap = new HashMap<>();
                    deviceMap.put("deviceid", ((MyApp) getApplication()).getId());
                    deviceMap.put("device", "android");
                    MyApp.getInstance().deleteUser();
                    MyHttpUtils.okHttpUtilsHead(getApplicationContext(), deviceMap, handler, 8, 0, MyUrl.JGid);
                    String wechattoken = SaveOrDeletePrefrence.look(WXEntryActivity.this, "wechattoken");
                    // Opens MainActivity only when a wechattoken preference exists and is neither
                    // empty nor the "defaul" value.
                    if (!TextUtils.isEmpty(wechattoken) && !"defaul".equals(wechattoken)) {
                        Intent intent1 = new Intent(WXEntryActivity.this, MainActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                    break;
                case 7://去绑定手机号码
                    // Passes the server token, both WeChat ids and the profile picture and name,
                    // so the phone-binding screen can finish registration.
                    Intent intent = new Intent(WXEntryActivity.this, LoginBindPhoneActivity.class);
                    intent.putExtra("token", token);
                    intent.putExtra("unionid",unionid);
                    intent.putExtra("openid",openid);
                    intent.putExtra(LoginBindPhoneActivity.ICONURL,headimgurl);
                    intent.putExtra(LoginBindPhoneActivity.NICKNAME,nickname);
                    startActivity(intent);
                    finish();
                    break;
                case 8://上传设备信息
                    String shebei = (String) msg.obj;
                    LogUtils.e("上传设备信息：json：" + shebei);
                    // If MainActivity is still open it switches to fragment index 3; the activity
                    // finishes whether MainActivity is found or not.
                    MainActivity mainActivity = (MainActivity) ActivityCollector.getActivity(MainActivity.class);
                    if (mainActivity == null) {
                        finish();//摧毁当前的activity
                    } else {
                        mainActivity.switchFragment(3, 0);
                        finish();//摧毁当前的activity
                    }

                    break;
                case 9://绑定微信
                    String bindString = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(bindString);
                        // Same parsing as case 1, but access_token is not read, since binding only
                        // needs the two ids.
                        openid = jsonObject.getString("openid").toString().trim();
                        unionid = jsonObject.getString("unionid").toString().trim();
                        LogUtils.e("获得的 openid：  " + openid + "   unionid " + unionid);
                        bindWechat(openid, unionid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    finish();
                    break;
                case 10://绑定微信回调

                    String strBind = (String) msg.obj;
                    try {
                        JSONObject jsonObject = new JSONObject(strBind);
                        String code = jsonObject.getString("code");
                        // On code "1", an open MineUserInfoActivity is told the bind worked; any
                        // other code only shows the failure toast.
                        if (code.equals("1")) {
                            MineUserInfoActivity userInfoActivity = (MineUserInfoActivity) ActivityCollector.getActivity((MineUserInfoActivity.class));
                            LogUtils.e("userInfoActivity："+userInfoActivity);
                            if (userInfoActivity!=null){
                                LogUtils.e("关闭上一个会员页");
                                userInfoActivity.bindWchat(true);
                            }
                            ToastUtil.showShort("绑定成功！");
                        } else {
                            ToastUtil.showShort("绑定失败！");

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    finish();
                    break;
                case 6://分享成功后的回调
                    String callBack = (String) msg.obj;
                    LogUtils.e("订单分享成功增加抽奖次数：json：" + callBack);
                    try {
                        JSONObject jsonObject = new JSONObject(callBack);
                        String code = jsonObject.getString("code");
                        // Code "1" is only logged; otherwise the server's data field is shown as
                        // the toast text.
                        if (code.equals("1")) {
                            LogUtils.e("增加抽奖次数成功");
                        } else {
                            String data = jsonObject.getString("data");
                            ToastUtil.showShort(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 11://网页分享回调，刷新网页
                    String webCallBack = (String) msg.obj;
                    LogUtils.e("订单分享成功增加抽奖次数：json：" + webCallBack);
                    try {
                        JSONObject jsonObject = new JSONObject(webCallBack);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            OnlyWebActivity onlyWebActivity = (OnlyWebActivity) ActivityCollector.getActivity(OnlyWebActivity.class);
                            if (onlyWebActivity != null) {
                                String webId = onlyWebActivity.getWebId();
                                WebView webView = onlyWebActivity.getWebView();
                                LogUtils.e("javascript:reload()");
                                // Calls the page's JavaScript reload function with the page id
                                // placed inside single quotes.
                                webView.loadUrl("javascript:reload('" + webId + "')");
                            }
                        } else {
                            String data = jsonObject.getString("data");
                            ToastUtil.showShort(data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0://连接服务器失败
                    // Only shows the toast and does not finish the activity.
                    ToastUtil.showShort("请检查网络！");

                    break;

            }
        }
    };
    //绑定微信
    private void bindWechat(String openId,String unionid){
        HashMap<String, Object>map=new HashMap<>();
        map.put("openid",openId);
        map.put("unionid",unionid);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 10, 0, MyUrl.BindWechat);
    }
    //微信登录提交信息
    private void getUserMesg(String access_token, String openid) {

        // The userinfo request needs the access token and openid from the exchange in handler case
        // 1. The token is masked in the log, and handler case 2 reads the reply.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        LogUtils.e("微信登录提交信息：" + url.replace("access_token=" + access_token, "access_token=***"));
        MyHttpUtils.okHttpGet(handler, 2, 0, url);
    }

}
