package com.telribex.reginet.yizhangb.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telribex.reginet.yizhangb.JobTest;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.ChongAdvAcitvity;
import com.telribex.reginet.yizhangb.pro.laundry.ui.LaundryOrderDetailActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.AddAddressActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.AddDZActivity;
import com.telribex.reginet.yizhangb.pro.mine.ui.AddDZActivity0;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.PersonCarFamilyActivity;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceListActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.view.MyBanner;
import com.telribex.reginet.yizhangb.view.citypicker.CityPickerActivity;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import cn.jpush.android.api.JPushInterface;

import com.telribex.reginet.yizhangb.program.home.search.ui.SearchActivity;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.home.search.ui.SearchResultActivity;
import com.telribex.reginet.yizhangb.program.mine.address.entity.MineAddressJson;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressActivity;
import com.telribex.reginet.yizhangb.program.mine.address.ui.MineAddressEditActivity;
import com.telribex.reginet.yizhangb.program.mine.car.ui.MineCarsActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ServicePayActivity;
import com.telribex.reginet.yizhangb.program.other.map.ui.MineAddressPoiActivity;
import com.telribex.reginet.yizhangb.program.other.widget.YzbWidgetProvider;
import com.telribex.reginet.yizhangb.program.other.widget.YzbWidgetService;

import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.home.scan.ui.ChongzhikaActivity;
import com.telribex.reginet.yizhangb.program.home.scan.ui.GivingCouponsActivity;
import com.telribex.reginet.yizhangb.program.home.scan.ui.MyScanActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ScanPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessScanActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessWalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletOffLineActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.TimeUtil;
import com.alipay.sdk.app.PayTask;
import com.unionpay.UPPayAssistEx;
import android.widget.RadioGroup;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.function.Consumer;

public class HomeJobsTest extends JobTest {

    private static final ProxySelector SYSTEM_PROXY = ProxySelector.getDefault();

    @Before
    public void allowLocationAndCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_SETTINGS);
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setLocationEnabled(true);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // AMap's web service (the region lookup MyHttpUtils makes) is answered by the replacement
        URI backend = URI.create(BACKEND.url());
        Proxy toBackend = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(backend.getHost(), backend.getPort()));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("restapi.amap.com".equals(uri.getHost()) ? toBackend : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    @After
    public void restoreProxy() {
        ProxySelector.setDefault(SYSTEM_PROXY);
    }

    /** Catalogue on the home tab, the located city, picking another city, a banner's jump. */
    @Test
    public void homePageShowsCatalogueAndChangesCity() throws Exception {
        MainActivity main = startApp();
        assertEquals("锦江区", text(main, R.id.firstpage_place_tv));
        assertEquals(8, count(main, R.id.rv_first_moudle));
        assertEquals(5, count(main, R.id.rv_hot_serve));

        tap(main, R.id.firstpage_place_tv);
        Intent pick = shadowOf(main).peekNextStartedActivity();
        CityPickerActivity picker = next(main, CityPickerActivity.class);
        tapItem(picker.getWindow().getDecorView(), "杭州市");
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertEquals("杭州", text(main, R.id.firstpage_place_tv));
        assertEquals(4, count(main, R.id.rv_hot_serve));        // Hangzhou's catalogue: glass cleaning, no daily cleaning or air conditioners
        // both home blocks, the category lists and search hold Hangzhou's services
        tap(main, R.id.iv_pcf_family1);
        assertNotNull(find(next(main, PersonCarFamilyActivity.class).getWindow().getDecorView(), "门窗玻璃内外擦洗"));
        tap(main, R.id.iv_pcf_family2);
        assertNotNull(find(next(main, PersonCarFamilyActivity.class).getWindow().getDecorView(), "滚筒波轮拆洗除垢"));
        SearchActivity search = launch(SearchActivity.class, new Intent());
        type(search, R.id.et_home_search, "清洗");
        tap(search, R.id.tv_home_search_now);
        View found = next(search, SearchResultActivity.class).getWindow().getDecorView();
        assertNotNull(find(found, "洗衣机清洗"));
        assertNull(find(found, "空调清洗"));

        // the second banner ("首单特惠") opens the home car-wash list
        ViewPager banners = (ViewPager) ((MyBanner) main.findViewById(R.id.banner_first_top)).getChildAt(0);
        tap(banners.getChildAt(1));
        ServiceListActivity list = next(main, ServiceListActivity.class);
        assertEquals("1", list.getIntent().getStringExtra("category_value"));
        // the first jumps to the screen its android_to names (an old class name the code maps), after login
        tap(banners.getChildAt(0));
        assertEquals("您还没有登录", ShadowToast.getTextOfLatestToast());
        next(main, LoginWithSmsActivity.class);
        signIn("13710000071");
        tap(banners.getChildAt(0));
        next(main, StoreUnionActivity.class);
    }

    /** The recharge promotion's banner: a failed request or an empty list closes the loading dialog; a reply after leaving loads nothing. */
    @Test
    public void rechargePromotionEndsItsLoadingOnEveryReply() throws Exception {
        ChongAdvAcitvity offline = launch(ChongAdvAcitvity.class, new Intent());
        reply(offline, 0, null);
        assertEquals("请检查网络！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ChongAdvAcitvity empty = launch(ChongAdvAcitvity.class, new Intent());
        reply(empty, 1, "{\"code\":\"1\",\"data\":[]}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ActivityController<ChongAdvAcitvity> left = Robolectric.buildActivity(ChongAdvAcitvity.class).setup();
        tap(left.get(), R.id.title_bar_back_iv);
        left.pause().stop().destroy();
        reply(left.get(), 1, "{\"code\":\"1\",\"data\":[{\"image_url\":\"" + MyUrl.URL + "recharge.png\"}]}");
    }

    /** The scanned text decides the screen: a recharge card, gift coupons, a member card, offline pay (a shop's code or a worker's order), none. */
    @Test
    public void scanDispatchesByText() throws Exception {
        MainActivity main = startApp();
        signIn("13710000151");
        String redeem = MyUrl.URL + "redeem?card_number=YZB20240001&card_password=834921";
        Activity card = scan(main, redeem);
        assertEquals(ChongzhikaActivity.class.getName(), card.getComponentName().getClassName());
        assertNotNull(find(card.getWindow().getDecorView(), "100.00"));
        tap(card, R.id.ivbt_sure);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        CouponActivity coupons = next(card, CouponActivity.class);      // the card's coupons are the user's now
        assertNotNull(find(coupons.getWindow().getDecorView(), "充值卡服务20元券"));
        assertEquals("该卡已被使用", scan(main, redeem).getIntent().getStringExtra("message"));

        // the gift markers are the code's own encoded literals
        String gift = MyUrl.URL + "gift_coupons?id=1&from=%E7%A7%A6%E7%9A%87%E5%B2%9B%E6%80%BB%E5%B7%A5%E4%BC%9A%E4%B8%93%E4%BA%AB";
        Activity giving = scan(main, gift);
        assertEquals(GivingCouponsActivity.class.getName(), giving.getComponentName().getClassName());
        assertNotNull(find(giving.getWindow().getDecorView(), "保洁8折券"));
        assertNotNull(find(giving.getWindow().getDecorView(), "8.0"));
        assertEquals("单位专享礼包", text(giving, R.id.title_bar_title));
        Activity taken = scan(main, gift);
        assertEquals("您已领取过该礼包", text(taken, R.id.tv_tips_giving_coupons));
        assertEquals("专享礼包", text(taken, R.id.title_bar_title));
        Activity old = scan(main, MyUrl.URL + "gift_coupons?id=2&from=%E8%80%81%E7%94%A8%E6%88%B7%E5%9B%9E%E9%A6%88");
        assertNotNull(find(old.getWindow().getDecorView(), "商城10元券"));

        // a shop's member card ("hmy_recharge"): bought through the cashier, paid as the platform tells
        Activity hmy = scan(main, "shop-3?hmy_recharge");
        RecyclerView cards = hmy.findViewById(R.id.rv_card);
        assertEquals(3, cards.getAdapter().getItemCount());
        tap(cards.findViewHolderForAdapterPosition(0).itemView);
        UnifyPayActivity cashier = next(hmy, UnifyPayActivity.class);
        assertEquals("￥500", text(cashier, R.id.tv_paying));
        ((RadioGroup) cashier.findViewById(R.id.rg_pay)).check(R.id.union_bt);
        UPPayAssistEx.setNextResult("success");
        tap(cashier, R.id.tv_submit_order);
        next(cashier, PaySuccessWalletRechargeActivity.class);
        assertEquals("1", post("pay_notify", "order_number", text(cashier, R.id.pay_orderNum), "pay_way", "union_pay").getString("code"));
        assertEquals("500.00", post("wallet_recharge_history").getJSONArray("data").getJSONObject(0).getString("money_chong"));

        // a shop's offline-pay code: the typed amount from the wallet, once a pay password is set
        Activity shop = scan(main, "store-7?offline_pay");
        assertEquals(ScanPayActivity.class.getName(), shop.getComponentName().getClassName());
        type(shop, R.id.et_scan_pay_money, "58.5");
        ((RadioGroup) shop.findViewById(R.id.scan_zf_radioG)).check(R.id.scan_wallet_bt);
        tap(shop, R.id.scan_pay_zfBt);
        WalletPassSetActivity set = next(shop, WalletPassSetActivity.class);
        keys(set, "123456");
        keys(set, "123456");
        tap(shop, R.id.scan_pay_zfBt);
        WalletOffLineActivity pass = next(shop, WalletOffLineActivity.class);
        keys(pass, "1234567");      // a key after the sixth pays nothing more
        assertEquals("￥58.5", text(next(pass, PaySuccessScanActivity.class), R.id.tv_pay_price));
        assertEquals("441.50", post("get_wallet").getJSONObject("data").getString("yu_e"));
        assertEquals("1", post("load_person_info").getJSONObject("data").getString("hmy_vip"));

        // a worker's order code ("OUTLINE"): its service and price, paid by Alipay as the platform tells
        Activity worker = scan(main, "OUTLINE202612010001");
        assertEquals("到店精洗（春熙路店）", text(worker, R.id.tv_scan_pay_service_name));
        assertEquals("￥30.00", text(worker, R.id.tv_scan_pay_money));
        PayTask.setNextResult("9000");
        tap(worker, R.id.scan_pay_zfBt);
        next(worker, PaySuccessScanActivity.class);
        assertEquals("1", post("pay_notify", "order_number", "OUTLINE202612010001", "pay_way", "ali_pay").getString("code"));
        assertEquals("", text(scan(main, "OUTLINE202612010001"), R.id.tv_scan_pay_money));   // paid: nothing left to pay
        assertNull(scan(main, "hello"));      // text the app doesn't know opens nothing
    }

    /** Scans text with the scanner stand-in from the home tab; returns the screen the result opened, or null. */
    private static Activity scan(MainActivity main, String text) {
        System.setProperty("stub.scan.text", text);
        tap(main, R.id.iv_scan);
        Intent scanIntent = shadowOf(main).peekNextStartedActivity();
        MyScanActivity scanner = next(main, MyScanActivity.class);
        shadowOf(main).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        settle();
        Intent opened = shadowOf(main).getNextStartedActivity();
        return opened == null ? null : launch(activityClass(opened), opened);
    }

    /** A category's type tabs and services open their detail; a hot service's categories. */
    @Test
    public void serviceCategoriesListCatalogueServices() {
        login("13710000901");
        Intent intent = new Intent().putExtra("category_value", "1").putExtra("title", "上门洗车");
        ServiceListActivity list = launch(ServiceListActivity.class, intent);
        View root = list.getWindow().getDecorView();
        assertNotNull(find(root, "内饰清洗"));          // second type tab
        assertNotNull(find(root, "精致洗车"));
        assertNotNull(find(root, "￥ 36.0"));          // SUV精致洗车's member price, as its detail gives it
        tapRow(root, "SUV精致洗车");
        ServiceDetailActivity detail = next(list, ServiceDetailActivity.class);
        assertNotNull(find(detail.getWindow().getDecorView(), "SUV精致洗车"));
        assertNotNull(find(detail.getWindow().getDecorView(), "￥36.00/次(会员专享价)"));

        PersonCarFamilyActivity pcf = launch(PersonCarFamilyActivity.class,
                new Intent().putExtra("service_type", "501").putExtra("name", "日常保洁"));
        assertNotNull(find(pcf.getWindow().getDecorView(), "家政保洁"));   // the category tab
        assertNotNull(find(pcf.getWindow().getDecorView(), "日常保洁"));
    }

    /** Hot searches, a query's services and goods, history; an empty query is refused. */
    @Test
    public void searchFindsServicesAndGoods() {
        SearchActivity search = launch(SearchActivity.class, new Intent());
        assertEquals("洗车", text(search, R.id.tv_home_search_hot_1));
        tap(search, R.id.tv_home_search_now);
        assertEquals("搜索内容为空！", ShadowToast.getTextOfLatestToast());

        type(search, R.id.et_home_search, "车");
        tap(search, R.id.tv_home_search_now);
        SearchResultActivity result = next(search, SearchResultActivity.class);
        View root = result.getWindow().getDecorView();
        assertNotNull(find(root, "精致洗车"));
        assertNotNull(find(root, "车载香薰"));

        // deleting one history entry leaves the others whole
        type(search, R.id.et_home_search, "洗车");
        tap(search, R.id.tv_home_search_now);
        View history = launch(SearchActivity.class, new Intent()).findViewById(R.id.rv_home_search_history);
        tap(((View) find(history, "车").getParent()).findViewById(R.id.iv_item_search_history_delete));
        assertNotNull(find(history, "洗车"));
        assertNull(find(history, "洗"));

        // in the start city (杭州) and in 成都, each hot word shown finds a service
        for (String region : new String[]{"330102", "510104"}) {
            SaveOrDeletePrefrence.save(RuntimeEnvironment.getApplication(), "region_id", region);
            search = launch(SearchActivity.class, new Intent());
            for (int hot : new int[]{R.id.tv_home_search_hot_1, R.id.tv_home_search_hot_2, R.id.tv_home_search_hot_3}) {
                String word = text(search, hot);
                tap(search, hot);
                assertEquals(region + " " + word, View.VISIBLE, next(search, SearchResultActivity.class).findViewById(R.id.rv).getVisibility());
            }
        }
    }

    /** Add a car (colour from the server's list), refuse one without colour, delete it. */
    @Test
    public void carsAreAddedAndDeleted() {
        login("13710000171");
        MineCarsActivity cars = launch(MineCarsActivity.class, new Intent());
        type(cars, R.id.et_car_number, "川A12345");
        tap(cars, R.id.tv_add_car);
        assertEquals("请输入车牌号并选择颜色", ShadowToast.getTextOfLatestToast());
        tap(cars, R.id.tv_car_color);
        pickRow(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), "黑色");
        tap(cars, R.id.tv_add_car);
        assertEquals(1, count(cars, R.id.rv_cars));
        assertNotNull(find(cars.getWindow().getDecorView(), "川A12345"));

        type(cars, R.id.et_car_number, "川A12345");
        tap(cars, R.id.tv_add_car);
        assertEquals("该车辆已添加", ShadowToast.getTextOfLatestToast());

        tap(((RecyclerView) cars.findViewById(R.id.rv_cars)).getChildAt(0).findViewById(R.id.tv_car_delete));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(0, count(cars, R.id.rv_cars));
    }

    /** The address list as checkout opens it: add (map picker), set default, edit, delete. */
    @Test
    public void addressesAreAddedEditedAndDeleted() throws Exception {
        signIn("13710000161");
        ActivityController<MineAddressActivity> c = Robolectric.buildActivity(MineAddressActivity.class,
                new Intent().putExtra("type", "1").putExtra("need", "shop")).setup();
        settle();
        MineAddressActivity addresses = c.get();
        // an empty list opens the add screen by itself
        saveAddress(c, edit -> {
            type(edit, R.id.et_user_name, "张三");
            tap(edit, R.id.adddz_baocun);
            assertEquals("请输入正确的联系方式！", ShadowToast.getTextOfLatestToast());
            type(edit, R.id.et_user_phone, "13710000161");
            tap(edit, R.id.adddz_baocun);
            assertEquals("请输入地址信息！", ShadowToast.getTextOfLatestToast());
            tap(edit, R.id.tv_address_street);        // the map picker, at the located place
            forResult(edit, MineAddressPoiActivity.class, poi -> tap(poi, R.id.tv_submit));
            tap(edit, R.id.adddz_baocun);
            assertEquals("请输入详细地址描述！", ShadowToast.getTextOfLatestToast());
            type(edit, R.id.et_address_detail, "3栋1单元");
        });
        tap(addresses, R.id.wddz_add);
        saveAddress(c, edit -> {
            type(edit, R.id.et_user_name, "李四");
            type(edit, R.id.et_user_phone, "13710000162");
            tap(edit, R.id.tv_address_street);        // the map picker, at the located place
            forResult(edit, MineAddressPoiActivity.class, poi -> tap(poi, R.id.tv_submit));
            type(edit, R.id.et_address_detail, "5栋2单元");
        });
        ListView list = addresses.findViewById(R.id.wddz_listView);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("1,0", defaults(list));        // the first address is the default

        tap(row(list, 1).findViewById(R.id.wddz_item_box));
        assertEquals("0,1", defaults(list));
        tap(row(list, 0).findViewById(R.id.wddz_item_bianji));
        saveAddress(c, edit -> type(edit, R.id.et_address_detail, "3栋2单元"));
        assertEquals("3栋2单元", ((MineAddressJson.DataBean) list.getAdapter().getItem(0)).getDetail_address());
        tap(row(list, 1).findViewById(R.id.wddz_item_delete));
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("张三", ((MineAddressJson.DataBean) list.getAdapter().getItem(0)).getName());
    }

    /** The older address screens stay open with the user's input when the server refuses the save. */
    @Test
    public void olderAddressScreensKeepARefusedSave() throws Exception {
        for (Class<? extends Activity> screen : List.of(AddAddressActivity.class, AddDZActivity.class, AddDZActivity0.class)) {
            Activity add = launch(screen, new Intent().putExtra("tag", "new"));
            type(add, R.id.adddz_renTv, "张三");
            reply(add, 2, "{\"code\":\"0\",\"message\":\"保存失败\"}");
            Thread.sleep(1200);
            settle();
            assertFalse(screen.getSimpleName(), add.isFinishing());
            assertEquals("张三", text(add, R.id.adddz_renTv));
        }
    }

    /** Fills the edit screen the list opened, saves it, and returns to the list (which reloads). */
    private static void saveAddress(ActivityController<MineAddressActivity> c, Consumer<MineAddressEditActivity> fill) {
        MineAddressEditActivity edit = forResult(c.get(), MineAddressEditActivity.class, e -> {
            fill.accept(e);
            tap(e, R.id.adddz_baocun);
        });
        assertTrue(edit.isFinishing());
        c.pause().resume();
        settle();
    }

    private static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    private static String defaults(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(i > 0 ? "," : "").append(((MineAddressJson.DataBean) list.getAdapter().getItem(i)).getDefault_address());
        }
        return out.toString();
    }

    /** Follows from to the screen it started, lets act work there, then hands that screen's result back to from. */
    private static <T extends Activity> T forResult(Activity from, Class<T> screen, Consumer<T> act) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        T to = next(from, screen);
        act.accept(to);
        shadowOf(from).receiveResult(intent, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        settle();
        return to;
    }

    /** Book a home car wash with the located address and a picked car; it opens the payment. */
    @Test
    public void bookingCarWashLeadsToPayment() throws Exception {
        login("13710000101");
        MineCarsActivity cars = launch(MineCarsActivity.class, new Intent());
        type(cars, R.id.et_car_number, "川A88888");
        ((TextView) cars.findViewById(R.id.tv_car_color)).setText("白色");
        tap(cars, R.id.tv_add_car);

        ServiceDetailActivity detail = launch(ServiceDetailActivity.class, new Intent().putExtra("service_id", "1001"));
        View root = detail.getWindow().getDecorView();
        assertNotNull(find(root, "川A88888--白色"));    // the first car is preselected (no brand)
        tap(detail, R.id.yuyue_carBt);
        Intent pickIntent = shadowOf(detail).peekNextStartedActivity();
        MineCarsActivity pick = next(detail, MineCarsActivity.class);
        tapRow(pick.getWindow().getDecorView(), "川A88888");
        shadowOf(detail).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertNotNull(find(root, "川A88888   白色"));

        tap(detail, R.id.tv_submi);
        Thread.sleep(1200);     // the fragment waits a second before opening the payment
        settle();
        ServicePayActivity pay = next(detail, ServicePayActivity.class);
        String number = pay.getIntent().getStringExtra("order_number");
        assertEquals(35.0, pay.getIntent().getDoubleExtra("real_price", 0), 0.001);
        assertNotNull(number);

        tap(detail, R.id.tv_submi);      // same time again
        assertEquals("这个时间已经有预约，请更换预约时间！", ShadowToast.getTextOfLatestToast());
    }

    /** An in-store service at the price charged preselects the nearest store; the store picked instead is booked and the order shows it. */
    @Test
    @Config(qualifiers = "h1000dp")     // the store list is the screen's height less the booking form
    public void storeServiceShowsPickedStore() throws Exception {
        login("13710000103");
        ServiceListActivity list = launch(ServiceListActivity.class, new Intent().putExtra("category_value", "6").putExtra("title", "到店洗车"));
        tap(((RecyclerView) list.findViewById(R.id.rv_service_moudle)).getChildAt(0).findViewById(R.id.ll_item_moudle_content));
        ServiceDetailActivity detail = next(list, ServiceDetailActivity.class);
        assertEquals("逸掌帮洗车中心（城西店）", text(detail, R.id.yuyue_dizhiTv));     // nearer to the located Chengdu
        assertEquals("￥30.00/次", text(detail, R.id.tv_price));       // what a non-member pays
        tap(detail, R.id.yuyue_dizhiBt);
        View stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(find(stores, "空闲"));
        tapRow(stores, "逸掌帮洗车中心（城东店）");
        tap(stores.findViewById(R.id.tv_submit));
        assertEquals("逸掌帮洗车中心（城东店）", text(detail, R.id.yuyue_dizhiTv));
        tap(detail, R.id.tv_submi);
        Thread.sleep(1200);     // the fragment waits a second before opening the payment
        settle();
        ServicePayActivity pay = next(detail, ServicePayActivity.class);
        assertEquals(30.0, pay.getIntent().getDoubleExtra("real_price", 0), 0.001);
        Intent byNumber = new Intent().putExtra("order_number", pay.getIntent().getStringExtra("order_number"));
        View order = launch(ServiceOrderDetailActivity.class, byNumber).getWindow().getDecorView();
        assertNotNull(find(order, "服务店铺：逸掌帮洗车中心（城东店）"));
        assertNotNull(find(order, "姓名：逸掌帮用户0103"));
        assertNotNull(find(order, "联系电话：13710000103"));
    }

    /** A home service other than car wash is refused without an address, with the code's prompt. */
    @Test
    public void bookingOtherServiceNeedsAddress() throws Exception {
        login("13710000102");
        ServiceDetailActivity detail = launch(ServiceDetailActivity.class, new Intent().putExtra("service_id", "5001"));
        tap(detail, R.id.tv_submi);
        assertEquals("请选择服务地址", ShadowToast.getTextOfLatestToast());
    }

    /** The laundry order shows the user's address; its default time, tomorrow at this hour, moves to the service start once the service hours arrive; the back icon leaves. */
    @Test
    @Config(instrumentedPackages = "com.telribex.reginet.yizhangb.utils.TimeUtil")     // its clock is the test's
    public void laundryOrderTimeKeepsToServiceHours() throws Exception {
        SystemClock.setCurrentTimeMillis(LocalDateTime.of(2026, 3, 2, 22, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        login("13760000021");
        addAddress("13760000021");
        LaundryOrderDetailActivity laundry = launch(LaundryOrderDetailActivity.class, new Intent());
        assertTrue(text(laundry, R.id.tv_user_address).endsWith("文一西路 66 号"));
        assertEquals("2026-03-03(" + TimeUtil.getWeek("2026-03-03") + ") 08:00", text(laundry, R.id.tv_yuyue_time));
        assertEquals("预约时间仅限于每天08:00--20:00", ShadowToast.getTextOfLatestToast());
        tap(laundry, R.id.title_bar_back_iv);
        assertTrue(laundry.isFinishing());
    }

    /** The widget shows the weather of the region the app stored; its wash button opens the car-wash list. */
    @Test
    @Config(shadows = ProviderWidgetManager.class)
    public void widgetShowsWeatherAndOpensCarWash() throws Exception {
        startApp();      // locating stores the region (the lookup answers 510104)
        Context app = RuntimeEnvironment.getApplication();
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(YzbWidgetProvider.class, R.layout.widget_yzb);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(YzbWidgetService.class.getName(), start.getComponent().getClassName());
        YzbWidgetService service = Robolectric.buildService(YzbWidgetService.class, start).create().startCommand(0, 1).get();
        try {
            for (int i = 0; i < 30 && find(shadowOf(widgets).getViewFor(id), "多云") == null; i++) {
                Thread.sleep(100);      // the service's timer draws after a second, the weather follows
                settle();
            }
            View widget = shadowOf(widgets).getViewFor(id);
            assertNotNull(find(widget, "多云"));
            assertNotNull(find(widget, "不限行"));
            tap(widget.findViewById(R.id.bt_clean));
            Intent wash = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(ServiceListActivity.class.getName(), wash.getComponent().getClassName());
            assertEquals("1", wash.getStringExtra("category_value"));
        } finally {
            Field timer = YzbWidgetService.class.getDeclaredField("timer");     // it outlives the service
            timer.setAccessible(true);
            ((Timer) timer.get(service)).cancel();
        }
    }

    /** Robolectric's widget manager lacks updateAppWidget(ComponentName, views), which the service calls: this updates the provider's widgets. */
    @Implements(AppWidgetManager.class)
    public static class ProviderWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /** An opened notification starts the screen its type names, with the extras read there. */
    @Test
    public void pushOpensScreenByType() {
        Context app = RuntimeEnvironment.getApplication();
        push(app, "{\"type\":\"1\",\"data_id\":\"20240101000001\"}");
        Intent order = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ServiceOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("20240101000001", order.getStringExtra("order_number"));
        push(app, "{\"type\":\"3\"}");
        assertEquals(CouponActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        push(app, "{\"type\":\"99\"}");
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void push(Context app, String extras) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        intent.putExtra(JPushInterface.EXTRA_ALERT, "通知");
        app.sendBroadcast(intent);
        settle();
    }

    /** Logs in a new user; the screens the login opens on its way (a new user's dialog after a second) are left behind. */
    private static void signIn(String phone) throws InterruptedException {
        login(phone);
        Thread.sleep(1200);
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drop them
        }
    }

    /** Taps the list row (the child of a RecyclerView) that holds the view showing text. */
    private static void tapRow(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    private static void pickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** Taps the row of the first list under root that shows text. */
    private static void tapItem(View root, String text) {
        pickRow(findList(root), text);
    }

    private static ListView findList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
