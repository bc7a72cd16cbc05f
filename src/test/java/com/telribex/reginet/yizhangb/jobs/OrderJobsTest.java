/*
 * Robolectric tests of order flows: enterprise services, value-added recharges, car-wash service
 * orders with reviews, and shop orders with returns. Each test logs in with login and keeps the
 * token it returns. It then uses send to play the parties outside the app: payment notices, the
 * worker who takes an order and the shop's back office. That puts orders into the state the
 * screens are then driven from. The helpers at the bottom build those orders, and bookCarWash
 * signs its request with a SHA-1 hash. Screens that must reload after a child screen finishes are
 * built with an ActivityController, which is kept so pause().resume() can run their resume
 * handling again.
 */
package com.telribex.reginet.yizhangb.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.JobTest;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.RightBeanCopy;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.YuYueActivity1;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.ui.ServiceEnterpriseDetailActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.ui.ServiceEnterpriseListActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.ui.ServiceEnterprisePaySuccessActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterEnterpriseActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.order.addvalue.ui.AddValueOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.order.enterprise.ui.EnterpriseThirdOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceTalkAboutActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceWorkLocationActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.TalkAboutFinishActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopLogisticsActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopRefundActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopRefundingActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopTalkAboutActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.WebPayActivity;
import com.telribex.reginet.yizhangb.program.other.web.javascript.JavaScriptinterface;
import com.telribex.reginet.yizhangb.program.other.web.ui.ValueAddedServicesActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopLogisticsWriteActivity;
import com.telribex.reginet.yizhangb.view.RatingBar;
import com.telribex.reginet.yizhangb.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.unionpay.UPPayAssistEx;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Like MiscJobsTest, it relies on JobTest for startApp, login, send, post, page, settle and the
 * tapping and lookup helpers.
 */
public class OrderJobsTest extends JobTest {

    /** Join a company from the enterprise zone, see its services, buy a hot service, see the order, quit. */
    @Test
    public void enterpriseJoinBuyAndQuit() {
        MainActivity main = startApp();
        login("13730000001");
        tap(main, R.id.rl_enterprise);
        // The zone is built from the intent main started and kept in a controller, so it can be
        // paused and resumed after the join screen finishes.
        Intent toZone = shadowOf(main).getNextStartedActivity();
        ActivityController<EnterpriseActivity> zoneCtl = Robolectric.buildActivity(EnterpriseActivity.class, toZone).setup();
        settle();
        EnterpriseActivity zone = zoneCtl.get();
        RecyclerView hot = zone.findViewById(R.id.rv_shop_new);
        // The hot list is read once here. The same view is tapped later, after the zone has
        // reloaded.
        assertEquals(2, hot.getAdapter().getItemCount());

        tap(zone, R.id.iv_enter_enterprise);
        EnterEnterpriseActivity join = next(zone, EnterEnterpriseActivity.class);
        type(join, R.id.et_enterprise_name, "杭州云帆科技有限公司");
        type(join, R.id.et_user_name, "张三");
        type(join, R.id.et_user_phone, "13730000001");
        tap(join, R.id.tv_submit);
        // The join is confirmed in a dialog, and the join screen then finishes itself.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(join.isFinishing());

        // Resuming makes the zone reload. The same icon then opens the company's service list
        // instead of the join form.
        zoneCtl.pause().resume();
        settle();
        tap(zone, R.id.iv_enter_enterprise);
        ServiceEnterpriseListActivity list = next(zone, ServiceEnterpriseListActivity.class);
        assertEquals("杭州云帆科技有限公司", ((TextView) list.findViewById(R.id.title_bar_title)).getText().toString());
        RecyclerView services = list.findViewById(R.id.rv_service_moudle);
        tap(services.getChildAt(0).findViewById(R.id.ll_item_moudle_content));
        ServiceEnterpriseDetailActivity detail = next(list, ServiceEnterpriseDetailActivity.class);
        // The enterprise service shows its member-only price per use.
        assertNotNull(find(detail.getWindow().getDecorView(), "￥25.00/次(企业专享价)"));

        tap(hot.getChildAt(0));
        EnterpriseServiceDetailActivity second = next(zone, EnterpriseServiceDetailActivity.class);
        assertEquals("￥68.00", ((TextView) second.findViewById(R.id.tv_second_service_price)).getText().toString());
        assertTrue(page(shadowOf((WebView) second.findViewById(R.id.wv_second_service)).getLastLoadedUrl()).contains("<h1>全车打蜡</h1>"));
        tap(second, R.id.tv_second_service_buy);
        UnifyPayActivity pay = next(second, UnifyPayActivity.class);
        assertEquals(View.GONE, pay.findViewById(R.id.enterprise_bt).getVisibility());     // only the service cashier offers them
        assertEquals(View.GONE, pay.findViewById(R.id.ll_timecard).getVisibility());
        // UnionPay is selected and its next result set before the submit tap, so the payment
        // completes straight to the success screen.
        tap(pay, R.id.union_bt);
        UPPayAssistEx.setNextResult("success");
        tap(pay, R.id.tv_submit_order);
        ServiceEnterprisePaySuccessActivity done = next(pay, ServiceEnterprisePaySuccessActivity.class);
        tapText(done.getWindow().getDecorView(), "查看订单");
        EnterpriseThirdOrderActivity orders = next(done, EnterpriseThirdOrderActivity.class);
        RecyclerView rv = orders.findViewById(R.id.rv);
        // The company order list holds just the one order that was paid.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertNotNull(find(rv, "全车打蜡"));

        // performClick is called directly on the list screen, which is still alive under later
        // screens. Quitting is confirmed in a dialog, then shows a toast and finishes the list.
        list.findViewById(R.id.layout_title_bar_right_text).performClick();
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("退出企业成功", ShadowToast.getTextOfLatestToast());
        assertTrue(list.isFinishing());
    }

    /** The value-added page orders a recharge, the bridge opens the cashier, WeChat pays, the order lists. */
    @Test
    public void valueAddedPayAndOrderList() throws Exception {
        MainActivity main = startApp();
        String token = login("13730000002");
        tap(main, R.id.radiiobutton4);
        tap(main, R.id.ll_live);
        ValueAddedServicesActivity page = next(main, ValueAddedServicesActivity.class);
        WebView web = page.findViewById(R.id.wv_value_add_service);
        // The value-added page gets the token through a setToken call rather than in its URL.
        assertEquals("javascript:setToken('" + token + "')", shadowOf(web).getLastLoadedUrl());
        // The page lists the 50元 top-up at ￥49.50 plus a ￥0.50 fee. These add up to the ￥50.0 the
        // pay screen shows.
        assertTrue(page(MyUrl.H5ValueAdd).contains("手机话费 50元：￥49.50（服务费￥0.50）"));

        // The order is placed through the backend. The bridge is then taken from the WebView's
        // registered "android" interface, so it is the same object the page's script uses.
        String number = new JSONObject(send("added_service/place_order", token, "id=11&account=13800001111"))
                .getJSONObject("data").getString("order_number");
        ((JavaScriptinterface) shadowOf(web).getJavascriptInterface("android")).payForIncreaseServices(number);
        WebPayActivity pay = next(page, WebPayActivity.class);
        assertEquals("消费项目：手机话费 50元", ((TextView) pay.findViewById(R.id.tv_web_pay_name)).getText().toString());
        assertEquals("￥50.0", ((TextView) pay.findViewById(R.id.tv_web_pay_instead_money)).getText().toString());
        tap(pay, R.id.web_pay_wallet_bt);                     // no wallet payment here: nothing starts another way
        // Paying with the wallet option selected gets the toast for an unknown payment type.
        tap(pay, R.id.web_pay_pay_zfBt);
        assertEquals("未知的支付类型", ShadowToast.getTextOfLatestToast());
        tap(pay, R.id.web_pay_wx_bt);
        tap(pay, R.id.web_pay_pay_zfBt);
        // The platform's notice is sent without a token and before the WeChat client answer, so
        // the server already counts the order as paid when the app asks.
        assertTrue(send("order_pay_notify", null, "order_number=" + number + "&pay_way=wx_pay").contains("\"code\":\"1\""));
        // errCode 0 is a successful payment. The pay screen then finishes and tells the page
        // goRecharge('1').
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        settle();
        assertTrue(pay.isFinishing());
        assertEquals("javascript:goRecharge('1')", shadowOf(web).getLastLoadedUrl());

        tap(main, R.id.wdyy33);
        AddValueOrderActivity orders = next(main, AddValueOrderActivity.class);
        // The order list shows the item name with the topped-up account in brackets, and the
        // amount to two decimals.
        assertNotNull(find(orders.findViewById(R.id.rv), "手机话费 50元（13800001111）"));
        assertNotNull(find(orders.findViewById(R.id.rv), "￥50.00"));
    }

    /** A booked, paid order is served, confirmed from the list, rated (with a photo), and the review shows. */
    @Test
    public void serviceOrderConfirmAndRate() throws Exception {
        MainActivity main = startApp();
        String token = login("13730000003");
        // The order is booked, paid, confirmed by the payment notice and taken by a worker, all
        // through the backend, so it reaches the list already in service.
        String number = bookCarWash(token, "2030-01-01 10:00");
        send("pay_for_service", token, "order_number=" + number + "&pay_way=union_pay");
        send("order_pay_notify", null, "order_number=" + number + "&pay_way=union_pay");
        send("workman_take_order", null, "order_number=" + number + "&workman_name=李师傅&workman_phone=13900000000");

        tap(main, R.id.radiiobutton4);
        tap(main, R.id.wdyy00);
        ServiceOrderActivity orders = next(main, ServiceOrderActivity.class);
        ListView list = orders.findViewById(R.id.all_listview);
        tap(list.getChildAt(0));
        ServiceOrderDetailActivity detail = next(orders, ServiceOrderDetailActivity.class);
        assertNotNull(find(detail.getWindow().getDecorView(), "服务人：李师傅"));
        // The detail screen's locate button opens the worker's location screen.
        tap(detail, R.id.tv_order_detail_lookfor);
        next(detail, ServiceWorkLocationActivity.class);

        // Finishing is confirmed from the list row's button. The row then shows the to-review
        // state.
        tapText(list.getChildAt(0), "完成");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertNotNull(find(list, "待评价"));
        assertTrue(page(MyUrl.OrderShare + number).contains("<h1>精致洗车</h1><p>上门洗车，足不出户车亮如新</p>"));
        tapText(list.getChildAt(0), "评价");
        ServiceTalkAboutActivity rate = next(orders, ServiceTalkAboutActivity.class);
        // Submitting is refused first for a missing rating and then for missing text, each with
        // its own toast.
        tap(rate, R.id.bt_talk_about_evaluation);
        assertEquals("请打个星吧", ShadowToast.getTextOfLatestToast());
        RatingBar stars = rate.findViewById(R.id.star);
        // A single ACTION_DOWN one pixel inside the bar's right edge sets the rating.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        tap(rate, R.id.bt_talk_about_evaluation);
        assertEquals("请填写评价", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(rate.findViewById(R.id.rv_talk_about_tags), "准时上门"));
        type(rate, R.id.et_talk_about_text, "师傅很专业");
        tap(rate, R.id.bt_talk_about_evaluation);
        TalkAboutFinishActivity finish = next(rate, TalkAboutFinishActivity.class);
        assertNotNull(find(finish.findViewById(R.id.rv_recommend), "精致洗车"));
        assertNotNull(find(finish.findViewById(R.id.rv_recommend), "￥ 28.0"));     // its member price, ￥28.00
        // The review is then fetched from the backend under service 1001, the service that
        // bookCarWash books.
        assertTrue(send("get_service_evaluate", null, "service_id=1001").contains("师傅很专业"));
    }

    /** The tags picked on the review screen go out with the review. */
    @Test
    public void serviceReviewSendsPickedTags() throws Exception {
        startApp();
        String token = login("13730000006");
        String number = bookCarWash(token, "2030-01-02 10:00");
        send("pay_for_service", token, "order_number=" + number + "&pay_way=union_pay");
        send("order_pay_notify", null, "order_number=" + number + "&pay_way=union_pay");
        send("workman_take_order", null, "order_number=" + number + "&workman_name=李师傅&workman_phone=13900000000");
        // The order is brought to finished entirely through the backend, so the review screen can
        // be launched directly with its order number.
        send("user_confirm_finish", token, "order_number=" + number);
        ServiceTalkAboutActivity rate = launch(ServiceTalkAboutActivity.class, new Intent().putExtra("order_number", number));
        RatingBar stars = rate.findViewById(R.id.star);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        // The tags load after the rating is set, so the screen settles before the tag lookup.
        settle();
        // The parent of the tag's text view is tapped, so the tag item's own click handler picks
        // it.
        tap((View) find(rate.findViewById(R.id.rv_talk_about_tags), "服务专业").getParent());
        type(rate, R.id.et_talk_about_text, "洗得干净");
        tap(rate, R.id.bt_talk_about_evaluation);
        assertTrue(send("get_service_evaluate", null, "service_id=1001").contains("服务专业"));
    }

    /** The older car-wash booking screen books at the address picked in its customer screen. */
    @Test
    public void olderCarWashBookingSendsPickedAddress() throws Exception {
        startApp();
        String token = login("13730000007");
        send("add_car", token, "car_number=川A12345&car_color=白色");
        // Gson parses this JSON even though its names are unquoted and its strings single-quoted.
        RightBeanCopy bean = new Gson().fromJson("{id:'1001',name:'精致洗车',category:'1',price:'30',unit:'次',city_price:'30',percent:1}", RightBeanCopy.class);
        YuYueActivity1 booking = launch(YuYueActivity1.class, new Intent().putExtra("tag", "price").putExtra("wsid", "11").putExtra("bean", bean)
                .putExtra("address", "锦江区红星路").putExtra("latitude", "30.5728").putExtra("longitude", "104.0668"));
        // The first picked place carries no wsid extra, and submitting with it is refused.
        pickOnMap(booking, new Intent().putExtra("address", "北京市朝阳区").putExtra("latitude", "39.9042").putExtra("longitude", "116.4074"));
        tap(booking, R.id.tv_submit_order);
        assertEquals("请先选择地址！", ShadowToast.getTextOfLatestToast());   // no station serves the picked place
        pickOnMap(booking, new Intent().putExtra("address", "锦江区春熙路").putExtra("latitude", "30.5728").putExtra("longitude", "104.0668").putExtra("wsid", "11"));
        tap(booking, R.id.tv_submit_order);
        // The second pick, which carries wsid "11", is the address the booking is sent with. The
        // order list from the backend must show it.
        assertTrue(post("bespeak_order_list", "order_state", "0", "page", "0", "number", "10").toString().contains("锦江区春熙路"));
    }

    /** The customer screen's answer to the older booking: the place picked on its map, as that screen hands it back. */
    private static void pickOnMap(YuYueActivity1 booking, Intent place) {
        tap(booking, R.id.rl_user_info);
        // Result code 1 with the place's extras plus a name and phone number is fed to the booking
        // screen as the customer screen's answer.
        shadowOf(booking).receiveResult(shadowOf(booking).getNextStartedActivity(), 1, place.putExtra("name", "张三").putExtra("phone", "13730000007"));
    }

    /** Shop orders by tab; cancel, remind, logistics, a return with its express number undone, receipt, review, delete. */
    @Test
    public void shopOrdersReturnUndoReceiveAndRate() throws Exception {
        MainActivity main = startApp();
        String token = login("13730000004");
        // One paid order plus one unpaid buy_now order, so the all tab holds 2 orders and the
        // to-pay tab holds 1.
        String paid = paidShopOrder(token, "13730000004");
        buyNow(token, "3001", "300181");

        tap(main, R.id.radiiobutton4);
        tap(main, R.id.wdyy11);
        ShopOrderActivity orders = next(main, ShopOrderActivity.class);
        assertEquals(2, tab(orders, 0).getAdapter().getItemCount());
        RecyclerView toPay = tab(orders, 1);
        assertEquals(1, toPay.getAdapter().getItemCount());
        // Cancelling the unpaid order leaves the to-pay tab empty.
        tapText(toPay.getChildAt(0), "取消订单");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, toPay.getAdapter().getItemCount());
        RecyclerView toShip = tab(orders, 2);
        // A reminder can be sent once per order: the second tap gets the already-reminded message.
        tapText(toShip.getChildAt(0), "提醒发货");
        assertEquals("已提醒商家发货，请等待商家发货", ShadowToast.getTextOfLatestToast());
        tapText(toShip.getChildAt(0), "提醒发货");
        assertEquals("您已提醒过商家，请耐心等待", ShadowToast.getTextOfLatestToast());

        send("shop_deliver_goods", null, "order_number=" + paid + "&com_num=shunfeng&express_no=SF1001");   // the shop's back office
        // After shipping, the paid order appears under tab 3, and its detail's middle button opens
        // tracking with the shop's express number.
        tap(tab(orders, 3).getChildAt(0));
        ShopOrderDetailActivity detail = next(orders, ShopOrderDetailActivity.class);
        tap(detail, R.id.tv_order_middle);
        ShopLogisticsActivity track = next(detail, ShopLogisticsActivity.class);
        assertNotNull(find(track.findViewById(R.id.rv_logistics), "【顺丰速运】已揽收，运单号：SF1001"));
        tapText(detail.findViewById(R.id.tv_order_cancel), "申请退货");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ShopRefundActivity apply = next(detail, ShopRefundActivity.class);
        // A return type is picked, then submitting without a reason is refused until a reason is
        // picked.
        tap(apply, R.id.ll_refund_type);
        pick("退货退款");
        tap(apply, R.id.tv_refund_submit);
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        tap(apply, R.id.ll_refund_why);
        pick("质量问题");
        tap(apply, R.id.tv_refund_submit);
        // The refunding screen is built from the apply screen's started intent and kept in a
        // controller, so it can be resumed after the logistics screen finishes.
        ActivityController<ShopRefundingActivity> refundingCtl = Robolectric.buildActivity(ShopRefundingActivity.class,
                shadowOf(apply).getNextStartedActivity()).setup();
        settle();
        ShopRefundingActivity refunding = refundingCtl.get();
        assertEquals("退货原因：质量问题", ((TextView) refunding.findViewById(R.id.tv_shop_food_fee)).getText().toString());
        tap(refunding, R.id.tv_order_logistics);
        ShopLogisticsWriteActivity write = next(refunding, ShopLogisticsWriteActivity.class);
        tap(write, R.id.tv_logistics_com);
        pick("中通快递");
        type(write, R.id.et_order_logistics, "ZT2002");
        tap(write, R.id.tv_logistics_submit);
        assertTrue(write.isFinishing());
        // Resuming reloads the return, so it shows the courier that was just submitted.
        refundingCtl.pause().resume();
        settle();
        assertEquals("中通快递", ((TextView) refunding.findViewById(R.id.tv_logistics_com)).getText().toString());
        tap(refunding, R.id.ll_logistics);
        assertNotNull(find(next(refunding, ShopLogisticsActivity.class).findViewById(R.id.rv_logistics), "买家已寄出，【中通快递】运单号：ZT2002"));
        // Undoing the return is what lets the same order be confirmed as received below.
        tapText(refunding.findViewById(R.id.tv_order_submit), "撤销申请");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("撤销退款成功", ShadowToast.getTextOfLatestToast());

        RecyclerView toReceive = tab(orders, 3);
        tapText(toReceive.getChildAt(0), "确认收货");
        // Receipt is confirmed with the dialog's "是" button, not "确定".
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        // The received order moves to tab 4, where its detail offers the review.
        tap(tab(orders, 4).getChildAt(0));
        ShopOrderDetailActivity received = next(orders, ShopOrderDetailActivity.class);
        tapText(received.findViewById(R.id.rv_shop), "评价");
        ShopTalkAboutActivity rate = next(received, ShopTalkAboutActivity.class);
        RatingBar stars = rate.findViewById(R.id.star);
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() - 1, 1, 0));
        type(rate, R.id.et_talk_about_text, "玻璃水很好用");
        tap(rate, R.id.bt_talk_about_evaluation);
        next(rate, TalkAboutFinishActivity.class);

        RecyclerView all = tab(orders, 0);
        assertEquals(2, all.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {        // both are done now: the review finished one, the other is cancelled
            tapText(all.getChildAt(0), "删除订单");
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        }
        // Deleting both orders empties the all tab.
        assertEquals(0, all.getAdapter().getItemCount());
    }

    /** The list of a tab of ShopOrderActivity, shown and loaded. */
    private static RecyclerView tab(ShopOrderActivity orders, int index) {
        ViewPager pages = orders.findViewById(R.id.vp_shop_order);
        // The page is selected and the test settles before the fragment's view is read, so its
        // list has loaded.
        pages.setCurrentItem(index);
        settle();
        return ((FragmentPagerAdapter) pages.getAdapter()).getItem(index).getView().findViewById(R.id.rv_wddd_all);
    }

    /** Picks item from the list of the dialog on top. */
    private static void pick(String item) {
        // Matches by each adapter item's toString and clicks with a null view and the position as
        // the id. An item that is not found fails the test.
        ListView items = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (item.equals(items.getAdapter().getItem(i).toString())) {
                items.performItemClick(null, i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** A live return blocks receipt: the list still offers it and shows the server's refusal; the row's return opens its progress. */
    @Test
    public void liveReturnBlocksReceipt() throws Exception {
        MainActivity main = startApp();
        String token = login("13730000005");
        String order = paidShopOrder(token, "13730000005");
        send("shop_deliver_goods", null, "order_number=" + order + "&com_num=yuantong&express_no=YT3003");
        // The return is opened through the backend, so the list meets a return already in
        // progress.
        send("apply_return_goods", token, "order_number=" + order + "&type=2&reason=质量问题");
        tap(main, R.id.radiiobutton4);
        tap(main, R.id.wdyy11);
        ShopOrderActivity orders = next(main, ShopOrderActivity.class);
        RecyclerView toReceive = tab(orders, 3);
        tapText(toReceive.getChildAt(0), "确认收货");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是");
        // The list still offers receipt, and the server's refusal is shown as a toast.
        assertEquals("订单退款中，请先撤销退款申请", ShadowToast.getTextOfLatestToast());
        tapText(toReceive.getChildAt(0), "退货申请中");
        next(orders, ShopRefundingActivity.class);
    }

    /** The caller's first address (added here) and a shop order to it, paid through WeChat's notice. */
    private static String paidShopOrder(String token, String phone) throws Exception {
        // Only the detail address is URL-encoded, so its spaces go out as '+'. The other values
        // are sent as written.
        send("add_address", token, "name=李四&phone=" + phone + "&province=浙江省&city_name=杭州市&area=西湖区&detail_address=" + URLEncoder.encode("文三路 8 号", "UTF-8"));
        String order = buyNow(token, "2002", "200251");
        send("order_pay_notify", null, "order_number=" + order + "&pay_way=wx_pay");
        return order;
    }

    private static String buyNow(String token, String goods, String spec) throws Exception {
        // The id of the first address the backend lists for the caller is used as the delivery
        // address.
        String address = new JSONObject(send("get_all_my_address", token, "")).getJSONArray("data").getJSONObject(0).getString("id");
        return new JSONObject(send("buy_now", token, "goods_id=" + goods + "&spec_id=" + spec + "&count=1&address_id=" + address))
                .getJSONObject("data").getString("order_number");
    }

    private static String bookCarWash(String token, String time) throws Exception {
        // The sign is the SHA-1 hex of service id, wsid, booking time and phone concatenated, in
        // the same order and with the same values as the form fields sent below. Both use the
        // fixed phone, whichever token is passed in.
        String sign = sha1("1001" + "11" + time + "13730000003");
        return new JSONObject(send("place_wash_car_order", token, "service_id=1001&wsid=11&address=锦江区红星路&latitude=30.5728"
                + "&longitude=104.0668&user_phone=13730000003&bespeak_time=" + URLEncoder.encode(time, "UTF-8") + "&sign=" + sign))
                .getJSONObject("data").getString("order_number");
    }

    private static String sha1(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        // %02x gives each of the 20 digest bytes as two lowercase hex digits. Formatter treats a
        // negative byte as unsigned, so -1 becomes "ff", and the result is 40 characters.
        for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
