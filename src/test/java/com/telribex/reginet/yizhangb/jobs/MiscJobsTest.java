/*
 * Robolectric tests that drive the app's screens end to end against the backend that JobTest
 * provides, covering news, points, messages, support, welfare, the web bridge, WeChat share
 * answers, error reporting and the merchant card purchase. Each test signs in through signIn. That
 * helper waits for a real token and then empties the application's queue of started activities, so
 * the later next and assertOpened checks see only the launches the test causes. Screens are
 * reached either by tapping and then handing the starting screen to next, or by launching them
 * directly with an Intent. Requests that no screen makes are sent straight to the backend with
 * send. The login token in MyHttpUtils and WXEntryActivity.id are static, so their values carry
 * from one step of a test to the next.
 */
package com.telribex.reginet.yizhangb.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.telribex.reginet.yizhangb.JobTest;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreRechargeSuccessActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionCouponActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionDetailActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionQRActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionRechargeActivity;
import com.telribex.reginet.yizhangb.program.home.welfare.ui.WelfareActivity;
import com.telribex.reginet.yizhangb.program.home.welfare.ui.WelfareRedPackActivity;
import com.telribex.reginet.yizhangb.program.home.welfare.ui.WelfareRedPackSuccessActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponServiceListActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponShopListActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.ui.MineCustomerActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.ui.MineCustomerOpinionRecordActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.ui.MineSupportQuestActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralCouponActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralCouponListActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralCouponResultActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralDetailedActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralGoodsActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralGoodsListActivity;
import com.telribex.reginet.yizhangb.program.mine.integral.ui.IntegralGoodsResultActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.message.ui.MessageActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardPackageActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.ui.VipActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.news.ui.NewsWebActivity;
import com.telribex.reginet.yizhangb.program.other.image.ui.BigImgActivity0;
import com.telribex.reginet.yizhangb.program.other.web.javascript.JavaScriptinterface;
import com.telribex.reginet.yizhangb.program.other.web.ui.InvitationActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Every helper used here without a local definition (startApp, login, settle, tap, type, text,
 * find, next, launch, page, send, BACKEND) is inherited from JobTest.
 */
public class MiscJobsTest extends JobTest {

    /** News (and the share board): the news tab lists articles and headlines; liking counts once; sharing meets an absent WeChat. */
    @Test
    public void newsTabOpensArticleLikesAndShares() {
        // startApp comes before signIn because signIn empties the started-activity queue, which
        // would otherwise still hold the launches made while main starts.
        MainActivity main = startApp();
        signIn("13750000001");
        tap(main, R.id.radiiobutton3);
        // Tapping radiiobuttonN shows fragment_list entry N-1, so the news tab's view is read at
        // index 2 after tapping the third button.
        View news = main.fragment_list.get(2).getView();
        assertEquals("逸掌帮新增家电清洗服务", ((TextView) news.findViewById(R.id.tv_headlines_title)).getText().toString());
        tapRow(news, "夏季洗车的五个误区");
        NewsWebActivity web = next(main, NewsWebActivity.class);
        // The article's address is read back from the WebView shadow, and page then fetches its
        // body from the backend, so both the URL and the content can be checked.
        String loaded = shadowOf((WebView) web.findViewById(R.id.news_webView)).getLastLoadedUrl();
        String article = page(loaded);
        // The news page receives the login token as a token query parameter, and it must be the
        // same token that MyHttpUtils holds after signIn.
        assertEquals(MyHttpUtils.getToken(), Uri.parse(loaded).getQueryParameter("token"));
        assertTrue(article.contains("<h1>夏季洗车的五个误区</h1>") && article.contains("烈日下洗车"));
        TextView good = web.findViewById(R.id.tv_news_web_good);
        // 88 likes before the tap and 89 after it. The button is then disabled, which is how
        // liking counts only once.
        assertEquals("88", good.getText().toString());
        tap(good);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals("89", good.getText().toString());
        assertTrue(!good.isEnabled());

        tap(web, R.id.tv_news_web_share);
        // Without the WeChat client in the test environment, the share board's WeChat entry stops
        // at a toast instead of calling the SDK.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.fenxiang_wx));
        assertEquals("没有安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** Signing in once a day adds points (the wheel's page shows them); a coupon exchange takes them; too few points shows the server's message. */
    @Test
    public void integralSignInAndCouponExchange() {
        MainActivity main = startApp();
        signIn("13750000900");
        tap(main, R.id.radiiobutton4);
        tap(main.fragment_list.get(3).getView().findViewById(R.id.ll_integral));
        IntegralActivity integral = next(main, IntegralActivity.class);
        // Daily sign-in adds 5 points (1000 to 1005). A second tap on the same day is refused with
        // a toast and leaves the total unchanged.
        assertEquals("1000", text(integral, R.id.tv_integral_total));
        tap(integral, R.id.tv_sign_today);
        assertEquals("1005", text(integral, R.id.tv_integral_total));
        assertEquals("已连续签到1天", text(integral, R.id.tv_sign_today));
        tap(integral, R.id.tv_sign_today);
        assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
        tap(integral, R.id.ll_integral_prize);
        // The prize wheel's page shows the balance after sign-in, so the server has already
        // recorded the 5 points before the page is fetched.
        assertTrue(page(shadowOf(next(integral, OnlyWebActivity.class).getWebView()).getLastLoadedUrl()).contains("我的积分：1005"));

        tap(integral, R.id.ll_integral_coupon);
        IntegralCouponListActivity list = next(integral, IntegralCouponListActivity.class);
        tapRow(list.getWindow().getDecorView(), "商城9折券");
        IntegralCouponActivity coupon = next(list, IntegralCouponActivity.class);
        assertTrue(page(shadowOf((WebView) coupon.findViewById(R.id.webView)).getLastLoadedUrl()).contains("<p>商城商品可用</p>"));
        // The coupon screen shows the discount of the 9折 coupon as the number 9.0.
        assertEquals("9.0", text(coupon, R.id.wdyhq_item_price));
        tap(coupon, R.id.tv_submit);
        IntegralCouponResultActivity result = next(coupon, IntegralCouponResultActivity.class);
        // The result screen receives the points cost as the price extra. The points detail below
        // lists it as -300.
        assertEquals("300", result.getIntent().getStringExtra("price"));
        tap(result, R.id.tv_submit);   // 去使用: a shop coupon opens the goods it applies to, a wash coupon the services
        next(result, CouponShopListActivity.class);
        // The list screen is still alive under the result screens, so its rows can be tapped again
        // for a second exchange.
        tapRow(list.getWindow().getDecorView(), "洗车8元券");
        coupon = next(list, IntegralCouponActivity.class);
        tap(coupon, R.id.tv_submit);
        result = next(coupon, IntegralCouponResultActivity.class);
        tap(result, R.id.tv_submit);
        next(result, CouponServiceListActivity.class);

        // The detail screen is launched directly and must hold both an exchange's -300 entry and
        // the sign-in's +5 entry.
        IntegralDetailedActivity detail = launch(IntegralDetailedActivity.class, new Intent());
        assertNotNull(find(detail.getWindow().getDecorView(), "-300"));
        assertNotNull(find(detail.getWindow().getDecorView(), "+5"));
    }

    @Test
    public void integralExchangeWithTooFewPointsShowsServerMessage() {
        // No startApp is needed here, because signIn only needs the login token and the list can
        // be launched directly.
        signIn("13750000002");
        IntegralCouponListActivity list = launch(IntegralCouponListActivity.class, new Intent());
        tapRow(list.getWindow().getDecorView(), "洗车8元券");
        IntegralCouponActivity coupon = next(list, IntegralCouponActivity.class);
        tap(coupon, R.id.tv_submit);
        // The toast shows the server's refusal text as it arrives, including the points still
        // lacking.
        assertEquals("积分不足，还差100积分", ShadowToast.getTextOfLatestToast());
    }

    /** A good is exchanged for points and sent to the address the user picks among their own. */
    @Test
    public void integralGoodsExchangeToOwnAddress() throws Exception {
        signIn("13750000901");
        // The address is added through the backend before any screen opens, so the picker already
        // has a row to choose. enc form-encodes each Chinese value.
        send("add_address", MyHttpUtils.getToken(), "name=" + enc("张三") + "&phone=13750000901&province=" + enc("浙江省") + "&city_name="
                + enc("杭州市") + "&area=" + enc("西湖区") + "&detail_address=" + enc("文三路1号"));
        IntegralActivity integral = launch(IntegralActivity.class, new Intent());
        tap(integral, R.id.ll_integral_goods);
        IntegralGoodsListActivity list = next(integral, IntegralGoodsListActivity.class);
        tapRow(list.getWindow().getDecorView(), "车载香薰");
        IntegralGoodsActivity goods = next(list, IntegralGoodsActivity.class);
        tap(goods, R.id.tv_submit);
        // The app refuses to submit before an address is chosen. The next assertion checks that
        // the server also rejects address_id 0 on its own.
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertTrue(send("redeem_integral_product", MyHttpUtils.getToken(), "id=803&address_id=0").contains("收货地址不存在"));

        tap(goods, R.id.tv_goods_address);
        // The intent the goods screen started is replayed into MineAddressActivity, and that
        // screen's result code and result intent are fed back with receiveResult, which delivers
        // the picked address to the waiting screen.
        Intent request = shadowOf(goods).getNextStartedActivity();
        MineAddressActivity pick = launch(MineAddressActivity.class, request);
        tapRow(pick.getWindow().getDecorView(), "张三");
        shadowOf(goods).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        tap(goods, R.id.tv_submit);
        IntegralGoodsResultActivity result = next(goods, IntegralGoodsResultActivity.class);
        // The goods cost 500 points, and a freshly launched points screen afterwards shows 100
        // left.
        assertEquals("500", result.getIntent().getStringExtra("price"));
        assertTrue(result.getIntent().getStringExtra("address").endsWith("文三路1号"));
        assertEquals("100", text(launch(IntegralActivity.class, new Intent()), R.id.tv_integral_total));
    }

    /** The message centre lists the user's notices; a headline notice opens its web page, which shows it. */
    @Test
    public void messagesListAndOpenNotice() {
        MainActivity main = startApp();
        signIn("13750000003");
        tap(main, R.id.radiiobutton3);
        tap(main.fragment_list.get(2).getView().findViewById(R.id.ll_message));
        MessageActivity messages = next(main, MessageActivity.class);
        tapRow(messages.getWindow().getDecorView(), "逸掌帮新增家电清洗服务");
        // The intent is taken from the shadow rather than through next, so its target class and
        // url extra can be checked before the page is launched.
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(OnlyWebActivity.class.getName(), web.getComponent().getClassName());
        // The headline notice opens a share_web page of type news for its id, and the page body
        // launched from that same intent shows the notice text.
        assertTrue(web.getStringExtra("url").endsWith("share_web?type=news&id=601"));
        assertTrue(page(shadowOf(launch(OnlyWebActivity.class, web).getWebView()).getLastLoadedUrl()).contains("空调、洗衣机、油烟机清洗现已上线"));
    }

    /** The hotline dials; feedback is stored and listed; empty feedback is refused by the app; a question opens its answer. */
    @Test
    public void customerSupportCallAndFeedback() {
        MainActivity main = startApp();
        signIn("13750000004");
        tap(main, R.id.radiiobutton4);
        tap(main.fragment_list.get(3).getView().findViewById(R.id.mine_customer));
        MineCustomerActivity customer = next(main, MineCustomerActivity.class);
        tap(customer, R.id.tv_call_phone);
        // The hotline opens a confirmation dialog. Its button starts ACTION_DIAL, which only fills
        // in the dialer and places no call.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打");
        assertEquals(Intent.ACTION_DIAL, shadowOf(customer).getNextStartedActivity().getAction());

        // An empty feedback box is refused on the device side with a toast, before any request is
        // sent.
        tap(customer, R.id.tv_submit);
        assertEquals("输入内容不能为空！", ShadowToast.getTextOfLatestToast());
        type(customer, R.id.et_feedback_content, "希望增加夜间上门洗车");
        // The second submit stores the typed feedback, so the record list opened next must show
        // it.
        tap(customer, R.id.tv_submit);
        tap(customer, R.id.tv_opinion_record);
        MineCustomerOpinionRecordActivity record = next(customer, MineCustomerOpinionRecordActivity.class);
        assertNotNull(find(record.getWindow().getDecorView(), "希望增加夜间上门洗车"));

        // The title bar's right-hand text opens the common questions list.
        tap(customer, R.id.layout_title_bar_right_text);
        MineSupportQuestActivity questions = next(customer, MineSupportQuestActivity.class);
        tapRow(questions.getWindow().getDecorView(), "如何申请退款？");
        assertTrue(page(shadowOf(next(questions, OnlyWebActivity.class).getWebView()).getLastLoadedUrl()).contains("款项将原路退回"));
    }

    /** The invitation page shows the user's link; the welfare centre's package is drawn once; a red packet key gives its coupons, a wrong key shows the server's message. */
    @Test
    public void welfareDrawAndRedPacket() {
        MainActivity main = startApp();
        signIn("13750000005");
        tap(main.fragment_list.get(0).getView().findViewById(R.id.rl_tuijian));
        // The invitation link is built from the backend's base URL and the user's phone number.
        // The page at that link must name the inviting user.
        String link = BACKEND.url() + "user/api/share?invite=13750000005";
        assertTrue(page(shadowOf(next(main, InvitationActivity.class).mWebview).getLastLoadedUrl()).contains("我的邀请链接：" + link));
        assertTrue(page(link).contains("逸掌帮用户0005邀请您加入逸掌帮"));
        tap(main.fragment_list.get(0).getView().findViewById(R.id.rl_fuli));
        WelfareActivity welfare = next(main, WelfareActivity.class);
        assertNotNull(find(welfare.findViewById(R.id.rv_yhq_vip), "8"));   // the VIP package's 8折 coupon
        // The package can be drawn once: the second tap gets the server's already-drawn message.
        tap(welfare, R.id.tv_yhq_get);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        tap(welfare, R.id.tv_yhq_get);
        assertEquals("您已经领取过该礼包了", ShadowToast.getTextOfLatestToast());

        tap(welfare, R.id.tv_redpack);
        WelfareRedPackActivity pack = next(welfare, WelfareRedPackActivity.class);
        // The wrong key is rejected with the server's message and the same screen stays open, so
        // the correct key can be typed over it and submitted again.
        type(pack, R.id.et_red_pack, "WRONG");
        tap(pack, R.id.tv_submit);
        assertEquals("红包口令不正确", ShadowToast.getTextOfLatestToast());
        type(pack, R.id.et_red_pack, "YZB2024");
        tap(pack, R.id.tv_submit);
        WelfareRedPackSuccessActivity success = next(pack, WelfareRedPackSuccessActivity.class);
        // The correct key opens the success screen, which reports two coupons.
        assertEquals("恭喜您获得优惠券2张", text(success, R.id.tv_info));
    }

    /** A web screen loads the URL it is given; the bridge's methods open the screens they name, asking to log in first where needed. */
    @Test
    public void webPageAndJsBridgeOpenScreens() {
        Intent intent = new Intent().putExtra("url", MyUrl.H5Integral).putExtra("title", "积分大转盘");
        OnlyWebActivity web = launch(OnlyWebActivity.class, intent);
        // The signed-out page is loaded exactly as given, with no token added to its address.
        assertEquals(MyUrl.H5Integral, shadowOf(web.getWebView()).getLastLoadedUrl());
        assertTrue(page(MyUrl.H5Integral).contains("请登录后参与抽奖"));
        // The bridge is built directly over this activity and its WebView, so its methods can be
        // called the way page script would call them.
        JavaScriptinterface bridge = new JavaScriptinterface(web, web.getWebView());
        // Each assertOpened call takes one intent off the application's queue. Every bridge call
        // is therefore checked against exactly the launch it caused.
        bridge.jumpLogin();
        assertOpened(LoginWithSmsActivity.class);
        // With the second argument "0" the named screen opens at once. With "1" the user is sent
        // to log in first, as jumpWallet is while signed out.
        bridge.jumpActivity(WelfareActivity.class.getName(), "0");
        assertOpened(WelfareActivity.class);
        bridge.jumpActivity(WelfareActivity.class.getName(), "1");
        assertOpened(LoginWithSmsActivity.class);
        bridge.jumpWallet();
        assertOpened(LoginWithSmsActivity.class);

        // After signing in, the same kinds of calls open their screens instead of the login
        // screen.
        signIn("13750000011");
        bridge.jumpWallet();
        assertOpened(WalletRechargeActivity.class);
        bridge.jumpVipNew();
        assertOpened(VipActivity.class);
        bridge.jumpTimeCard("2", "", "");
        assertOpened(MineTimeCardPackageActivity.class);
        bridge.jumpWelfare("2");
        assertOpened(WelfareRedPackActivity.class);
        bridge.shopDetailActivity("301");
        assertOpened(ShopDetailActivity.class);
        bridge.detailActivity("11", "1");
        assertOpened(ServiceDetailActivity.class);
        bridge.shopOrderActivity("S20240101");
        assertOpened(ShopOrderDetailActivity.class);
        bridge.openBigPic("https://img.carwash-app.example/news/501.png");
        assertOpened(BigImgActivity0.class);
        // READ_CONTACTS is granted first, so selectContacts goes straight to the ACTION_PICK
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        bridge.selectContacts("setPhone");
        assertEquals(Intent.ACTION_PICK, shadowOf(web).getNextStartedActivity().getAction());
        bridge.callPhone("4000000041");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打");
        assertEquals(Intent.ACTION_DIAL, shadowOf(web).getNextStartedActivity().getAction());
        // getLocation("1") returns the region_id kept in preferences, here 330106.
        SaveOrDeletePrefrence.save(web, "region_id", "330106");
        assertEquals("330106", bridge.getLocation("1"));
        // getAndroidToken answers by loading a javascript: URL that calls the named function with
        // the token in single quotes.
        bridge.getAndroidToken("setToken");
        assertEquals("javascript:setToken('" + MyHttpUtils.getToken() + "')", shadowOf(web.getWebView()).getLastLoadedUrl());
        // Sharing from the bridge opens the same share board, and its WeChat entry again meets the
        // absent client.
        bridge.shareUserLink("", MyUrl.H5Integral, "积分大转盘", "");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.fenxiang_wx));
        assertEquals("没有安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    /** A page on another host gets no login token, in its address, its headers or from the bridge, and no bridge. */
    @Test
    public void outsidePageGetsNoTokenNorBridge() {
        signIn("13750000013");
        String outside = "https://news.other.example/a.html";
        OnlyWebActivity web = launch(OnlyWebActivity.class, new Intent().putExtra("url", outside));
        assertEquals(outside, shadowOf(web.getWebView()).getLastLoadedUrl());
        // For the other host, no token header is sent with the load and no "android" interface is
        // registered on the WebView.
        assertNull(shadowOf(web.getWebView()).getLastAdditionalHttpHeaders().get("token"));
        assertNull(shadowOf(web.getWebView()).getJavascriptInterface("android"));
        // A bridge built by hand still loads nothing for this page, so the last loaded URL stays
        // the outside address.
        new JavaScriptinterface(web, web.getWebView()).getAndroidToken("setToken");
        assertEquals(outside, shadowOf(web.getWebView()).getLastLoadedUrl());
        NewsWebActivity news = launch(NewsWebActivity.class, new Intent().putExtra("id", "502").putExtra("url", outside));
        // NewsWebActivity also loads the outside address unchanged, with no token query added.
        assertEquals(outside, shadowOf((WebView) news.findViewById(R.id.news_webView)).getLastLoadedUrl());
    }

    private static void assertOpened(Class<? extends Activity> screen) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so a launch checked
        // here is not seen again by a later check.
        assertEquals(screen.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** WeChat's answer to a share reports it: a web activity's share earns points and reloads the page; a news article's share count grows; a cancel only says so. */
    @Test
    public void shareCallbackReportsToServer() throws Exception {
        signIn("13750000007");
        // The web_id extra "31" is what the share answer echoes back as reload('31') into this
        // page.
        OnlyWebActivity page = launch(OnlyWebActivity.class, new Intent().putExtra("url", MyUrl.H5Integral).putExtra("web_id", "31"));
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("javascript:reload('31')", shadowOf(page.getWebView()).getLastLoadedUrl());
        assertTrue(send("get_integral", MyHttpUtils.getToken(), "").contains("\"sum\":\"4\""));   // the share's points and the page's
        NewsWebActivity web = launch(NewsWebActivity.class, new Intent().putExtra("id", "502")
                .putExtra("sharecount", "7").putExtra("url", MyUrl.NEWURL + "share_web?type=discovery&id=502"));
        // The static id names the article the next share answer is counted against. Its count goes
        // from the sharecount extra 7 to 8.
        WXEntryActivity.id = "502";
        wechatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("8", text(web, R.id.tv_news_web_share));
        // A cancelled share only shows a toast. Nothing about the count is asserted after it.
        wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());
    }

    /** An answer the app can't read (not its envelope: here the AMap stand-in's) is reported to the server, which keeps and prints it. */
    @Test
    public void unreadableAnswerIsReported() {
        signIn("13750000012");
        // The request goes to a backend path whose answer is not in the app's usual reply format,
        // which triggers the error report.
        String url = BACKEND.url() + "v3/geocode/regeo?location=104.07,30.67";
        // MessageActivity serves only as the context for the call, with an empty header map, a new
        // Handler and the arguments 1 and 0. settle then lets both the request and the report
        // finish.
        MyHttpUtils.okHttpUtilsHead(launch(MessageActivity.class, new Intent()), new HashMap<>(), new Handler(), 1, 0, url);
        settle();
        List<String> logs = BACKEND.errorLogs();
        // The newest error log must begin with the user's phone number followed by JSON that
        // starts with the requested url.
        assertTrue(logs.get(logs.size() - 1).startsWith("13750000012: {\"url\":\"" + url + "\""));
    }

    /** A merchant's card bought through the cashier; the platform's notice gives its coupons, whose QR code shows. */
    @Test
    public void storeUnionCardPurchaseAndCouponQr() throws Exception {
        MainActivity main = startApp();
        signIn("13750000010");
        tap(main.fragment_list.get(0).getView().findViewById(R.id.rl_store_union));
        StoreUnionActivity union = next(main, StoreUnionActivity.class);
        tapRow(union.getWindow().getDecorView(), "城东小馆");
        StoreUnionDetailActivity detail = next(union, StoreUnionDetailActivity.class);
        assertEquals("营业时间：10:00-21:00", text(detail, R.id.tv_time));
        tapRow(detail.getWindow().getDecorView(), "城东小馆200元储值卡");
        StoreUnionRechargeActivity recharge = next(detail, StoreUnionRechargeActivity.class);
        // The card's price is shown formatted to two decimals.
        assertNotNull(find(recharge.getWindow().getDecorView(), "200.00"));
        tap(recharge, R.id.tv_recharge);
        UnifyPayActivity cashier = next(recharge, UnifyPayActivity.class);
        // The Alipay result is set before the submit tap, so it is in place when the cashier pays.
        PayTask.setNextResult("9000");
        tap(cashier, R.id.tv_submit_order);
        StoreRechargeSuccessActivity success = next(cashier, StoreRechargeSuccessActivity.class);
        // The order number is read from the cashier, which stays alive under the success screen.
        String number = text(cashier, R.id.pay_orderNum);
        // The notice must name the way the order was paid: a wx_pay notice for this Alipay order
        // is not found, and the ali_pay one succeeds with code "1", which issues the coupons.
        assertTrue(send("card_pay_notify", MyHttpUtils.getToken(), "order_number=" + number + "&pay_way=wx_pay").contains("未找到该支付"));
        assertTrue(send("card_pay_notify", MyHttpUtils.getToken(), "order_number=" + number + "&pay_way=ali_pay").contains("\"code\":\"1\""));

        tap(success, R.id.success_back_coupon);
        StoreUnionCouponActivity coupons = next(success, StoreUnionCouponActivity.class);
        tapRow(coupons.getWindow().getDecorView(), "城东小馆20元代金券");
        StoreUnionQRActivity qr = next(coupons, StoreUnionQRActivity.class);
        // The QR screen draws a code image and shows the coupon's terms.
        assertNotNull(((ImageView) qr.findViewById(R.id.iv_code)).getDrawable());
        assertTrue(text(qr, R.id.tv_desc).contains("1.满100元可用"));
    }

    private static String enc(String text) throws Exception {
        // Form-encodes text in UTF-8. URLEncoder turns each Chinese character into %XX bytes and
        // spaces into '+'.
        return URLEncoder.encode(text, "UTF-8");
    }

    /** WeChat's answer to a share, handed to the app's handler as the SDK hands it. */
    private static void wechatAnswers(int errCode) {
        // Only errCode is set on the response. Each answer launches a fresh WXEntryActivity and
        // settles, so any report it sends to the server finishes before the test asserts.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        launch(WXEntryActivity.class, new Intent()).onResp(resp);
        settle();
    }

    /** Logs in (a known user's token is kept a second after the answer), then drops the screens the login started. */
    private static void signIn(String phone) {
        // After one settle, up to ten more are run while the token still reads "defaul", so later
        // requests carry the user's own token.
        login(phone);
        settle();
        for (int i = 0; i < 10 && "defaul".equals(MyHttpUtils.getToken()); i++) {
            settle();
        }
        // Each getNextStartedActivity call removes one queued launch. The loop settles between
        // calls until the queue is empty, including screens that login itself started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            settle();
        }
    }

    /** Taps the list row (RecyclerView or ListView item) that shows text, once it shows. */
    private static void tapRow(View root, String text) {
        // Lists fill only after their request returns, so the helper tries up to eleven lookups
        // with a settle between each before failing with the missing text.
        View view = find(root, text);
        for (int i = 0; view == null && i < 10; i++) {   // the list's answer may still be on its way
            settle();
            view = find(root, text);
        }
        assertNotNull("no row shows " + text, view);
        // The helper climbs from the matching view to the direct child of the RecyclerView or
        // AdapterView, which is the row, so the row's own click handler is the one that runs.
        while (!(view.getParent() instanceof RecyclerView || view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        tap(view);
    }
}
