/*
 * Drives the shop screens end to end, working the app through taps, typed text and its own post
 * requests, then reading views, toasts and post replies to check results. Each test reaches a
 * screen either by launching it or by tapping and then taking the next started activity, and sets
 * up users, addresses, wallet funds and cart lines through post calls before opening screens. The
 * tests cover the shop tab's pager pages, search with its history, two buying paths through cart,
 * buy-now, coupon and payment, and the worker call on a fresh-delivery order. Three private
 * helpers find a fragment by type, count a list's adapter items and tap a spec tag after laying
 * out its sheet.
 */
package com.telribex.reginet.yizhangb.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import com.telribex.reginet.yizhangb.JobTest;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXDJHistoryJson;
import com.telribex.reginet.yizhangb.pro.mine.ui.XXDJDetailActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.shop.ShopFragment;
import com.telribex.reginet.yizhangb.program.shop.fragment.ShopOtherFragment;
import com.telribex.reginet.yizhangb.program.shop.fragment.ShopRecommendFragment;
import com.telribex.reginet.yizhangb.program.shop.fragment.ShopSupermarketFragment;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponsSelectActivity;
import com.telribex.reginet.yizhangb.program.mine.order.shop.ui.ShopOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ShopPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessShopActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPayPassActivity;
import com.telribex.reginet.yizhangb.program.shop.search.ui.ShopSearchActivity;
import com.telribex.reginet.yizhangb.program.shop.search.ui.ShopSearchResultActivity;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui.ShoppingCarActivity;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui.ShoppingCarEditActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSureOrderActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSupermarketDetailActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopSupermarketListActivity;

import com.telribex.reginet.yizhangb.utils.MD5Utils;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Relies on the JobTest helpers (startApp, login, post, tap, next, text and the like) and keeps no
 * fields of its own, so each test builds the data it checks.
 */
public class ShopJobsTest extends JobTest {

    /** The shop tab's pages show the catalogue; a zone, a second nav and a good open their screens. */
    @Test
    public void shopTabShowsGoodsAndOpensCategoriesAndDetail() {
        MainActivity main = startApp();
        ((RadioButton) main.findViewById(R.id.radiiobutton2)).setChecked(true);
        // Checking the radio button only starts the tab switch, so settle runs before the fragment
        // manager is searched for the shop fragment.
        settle();
        ShopFragment shop = fragment(main.getSupportFragmentManager().getFragments(), ShopFragment.class);
        ViewPager pager = shop.getView().findViewById(R.id.pager);
        // The pager holds four pages; index 1 is the supermarket page whose title is checked here
        // and which the test opens later.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("生鲜超市", pager.getAdapter().getPageTitle(1));

        View recommend = fragment(shop.getChildFragmentManager().getFragments(), ShopRecommendFragment.class).getView();
        assertEquals(2, items(recommend, R.id.rv_shop_2));        // special lists
        assertEquals(5, items(recommend, R.id.rv_shop_3));        // guess you like
        RecyclerView like = recommend.findViewById(R.id.rv_shop_3);
        // The second child of the guess-you-like list opens a detail at 39.00, the same unit price
        // that later cart totals are built from.
        tap(like.getChildAt(1));
        ShopDetailActivity detail = next(main, ShopDetailActivity.class);
        assertEquals("车载香薰", text(detail, R.id.shop_detail_title));
        assertEquals("￥39.00", text(detail, R.id.shop_detail_now_price));

        // Switching pages and settling lets the pager attach the page's child fragment before the
        // fragment list is searched for it.
        pager.setCurrentItem(1);
        settle();
        ShopSupermarketFragment market = fragment(shop.getChildFragmentManager().getFragments(), ShopSupermarketFragment.class);
        View marketView = market.getView();
        assertEquals(3, items(marketView, R.id.rv_supermarket));  // second navs
        assertEquals(3, items(marketView, R.id.rv_recommend));    // the supermarket's goods
        tap(marketView.findViewById(R.id.iv_shop_new_1));
        ShopSupermarketListActivity zone = next(market.getActivity(), ShopSupermarketListActivity.class);
        // The zone screen is read from its decor view because its list lives in the started
        // activity's window, not in the fragment.
        assertEquals(1, items(zone.getWindow().getDecorView(), R.id.rv_list));
        RecyclerView icons = marketView.findViewById(R.id.rv_supermarket);
        tap(icons.getChildAt(0));
        ShopSupermarketDetailActivity second = next(market.getActivity(), ShopSupermarketDetailActivity.class);
        assertNotNull(find(second.getWindow().getDecorView(), "红富士苹果"));

        pager.setCurrentItem(2);
        settle();
        View cars = fragment(shop.getChildFragmentManager().getFragments(), ShopOtherFragment.class).getView();
        // Page index 2 is found by type as ShopOtherFragment, and its list holds four goods.
        assertEquals(4, items(cars, R.id.rv_shop_foods_list));
    }

    /** Hot searches and history; a query lists matching goods; an empty query is refused. */
    @Test
    public void searchListsGoodsKeepsAndDeletesHistory() {
        MainActivity main = startApp();
        ((RadioButton) main.findViewById(R.id.radiiobutton2)).setChecked(true);
        settle();
        ShopFragment shop = fragment(main.getSupportFragmentManager().getFragments(), ShopFragment.class);
        tap(shop.getView().findViewById(R.id.tv_shop_search));
        ShopSearchActivity search = next(main, ShopSearchActivity.class);
        assertEquals("苹果", text(search, R.id.tv_shop_search_hot_1));

        // With the field still empty, the search tap stays on this screen and only shows the
        // empty-query toast.
        tap(search, R.id.iv_shop_search_now);
        assertEquals("搜索内容为空！", ShadowToast.getTextOfLatestToast());

        type(search, R.id.et_shop_search, "香薰");
        tap(search, R.id.iv_shop_search_now);
        ShopSearchResultActivity result = next(search, ShopSearchResultActivity.class);
        assertEquals(1, items(result.getWindow().getDecorView(), R.id.rv_shop_search_list));
        RecyclerView found = result.findViewById(R.id.rv_shop_search_list);
        tap(found.getChildAt(0));
        assertEquals("车载香薰", text(next(result, ShopDetailActivity.class), R.id.shop_detail_title));

        // This built activity is dropped; the checks that follow use the activity returned by
        // launch.
        Robolectric.buildActivity(ShopSearchActivity.class).setup();   // history as the next visit shows it
        ShopSearchActivity again = launch(ShopSearchActivity.class, new Intent());
        View history = again.findViewById(R.id.rv_shop_search_history);
        assertNotNull(find(history, "香薰"));
        // Deletes the first history row; the same history view is searched again, so the row must
        // leave the list in place.
        tap(((RecyclerView) history).getChildAt(0).findViewById(R.id.iv_item_search_history_delete));
        assertNull(find(history, "香薰"));

        type(again, R.id.et_shop_search, "不存在的东西");
        tap(again, R.id.iv_shop_search_now);
        ShopSearchResultActivity none = next(again, ShopSearchResultActivity.class);
        // A query with no matches still opens the result screen, which shows its no-result block
        // instead of a list.
        assertEquals(View.VISIBLE, none.findViewById(R.id.ll_search_no_result).getVisibility());
    }

    /** Spec and price, cart, settling with the default address and fee, the order paid from the wallet with a coupon. */
    @Test
    public void cartSettlesIntoAnOrderPaidFromTheWalletWithACoupon() throws Exception {
        login("13740000001");
        addAddress("13740000001");
        post("one_key_draw", "type", "1");                      // the new-user package: 10 off goods from 50.00
        // The wallet password is stored as the MD5 of 123456, the same digits typed into the
        // password screen later.
        post("wallet_set_password", "password", MD5Utils.MD5("123456"));
        post("pay_for_recharge", "jin_e", "100", "pay_way", "union_pay");
        JSONArray recharges = post("wallet_recharge_history").getJSONArray("data");
        // Takes the last entry of the recharge history as the 100 just requested and confirms it,
        // funding the wallet; an empty history would throw here.
        post("pay_notify", "order_number", recharges.getJSONObject(recharges.length() - 1).getString("order_number"), "pay_way", "union_pay");
        ShopDetailActivity detail = launch(ShopDetailActivity.class, new Intent().putExtra("id", "2001"));
        tap(detail, R.id.tv_good_detail_shop_cart);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapTag(dialog, "海洋");
        // The out-of-stock spec is refused with a toast and marked in the sheet rather than
        // selected.
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(dialog, "缺货"));
        tap(dialog.findViewById(R.id.iv_close));
        tap(detail, R.id.tv_good_detail_shop_cart);             // reopened, the sheet still says out of stock
        dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // After reopening, the buy button is disabled until an in-stock spec is chosen.
        assertFalse(dialog.findViewById(R.id.btn_buy_input_message).isEnabled());
        tapTag(dialog, "柠檬");
        // The chosen spec also shows on the detail screen under the sheet.
        assertEquals("已选：柠檬", text(detail, R.id.tv_good_detail_cate));
        // The plus tap raises the count from 1 to 2, so the cart total is 2 × 39.00 = 78.00.
        tap(dialog.findViewById(R.id.btn_shop_add));
        tap(dialog.findViewById(R.id.btn_buy_input_message));
        assertEquals("加入购物车成功！", ShadowToast.getTextOfLatestToast());

        ShoppingCarActivity cart = launch(ShoppingCarActivity.class, new Intent());
        assertEquals("总计： ¥ 78.00", text(cart, R.id.gwc_zongji));
        tap(cart, R.id.gwc_jiesuan);
        ShopSureOrderActivity sure = next(cart, ShopSureOrderActivity.class);
        assertEquals("张三", text(sure, R.id.tv_shop_order_user_name));
        // 78.00 of goods plus the 10.00 fee gives the 88.00 checked next.
        assertEquals("￥10.00", text(sure, R.id.tv_order_freight_price));   // goods under 99.00 pay the fee
        assertEquals("￥88.00", text(sure, R.id.tv_shop_food_real_pay));
        tap(sure, R.id.tv_shop_food_goto_pay);
        ShopPayActivity pay = next(sure, ShopPayActivity.class);
        assertEquals("￥88.00", text(pay, R.id.tv_pay_money));
        // Settling into an order empties the cart, so a new cart screen shows its empty block.
        assertEquals(View.VISIBLE, launch(ShoppingCarActivity.class, new Intent()).findViewById(R.id.ll_shop_car_no_car).getVisibility());

        tap(pay, R.id.ll_youhuiquan);
        CouponsSelectActivity coupons = next(pay, CouponsSelectActivity.class);
        tap(((ListView) coupons.findViewById(R.id.lv_yhq_select)).getChildAt(0));
        // The coupon screen's result is handed to the pay screen by hand, since Robolectric does
        // not route activity results between activities.
        shadowOf(pay).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // The 10-off coupon takes 88.00 down to 78.00.
        assertEquals("￥78.00", text(pay, R.id.tv_pay_money));
        ((RadioGroup) pay.findViewById(R.id.rg_pay_way)).check(R.id.rbtn_sure_pay_wallet);
        tap(pay, R.id.bt_sure_pay_now);
        WalletPayPassActivity pass = next(pay, WalletPayPassActivity.class);
        // Typing the six digits on the password screen completes the wallet payment, after which
        // the success screen is started from the pay screen.
        keys(pass, "123456");
        PaySuccessShopActivity success = next(pay, PaySuccessShopActivity.class);
        // The 100 recharge less the 78.00 paid leaves 22.00 in the wallet.
        assertEquals("22.00", post("get_wallet").getJSONObject("data").getString("yu_e"));   // 88.00 less the coupon
        // The first coupon listed for state 1 carries the new-user title, tying the one applied
        // here to the package drawn at the start.
        assertEquals("新人商城10元券", post("get_my_coupon_new_for_android", "state", "1").getJSONArray("data").getJSONObject(0).getString("title"));
        tap(success, R.id.tv_main_order);
        ShopOrderActivity orders = next(success, ShopOrderActivity.class);
        // Page index 2 of the order pager is the tab whose list should hold the one paid order.
        View paid = ((FragmentPagerAdapter) ((ViewPager) orders.findViewById(R.id.vp_shop_order)).getAdapter()).getItem(2).getView();
        assertEquals(1, items(paid, R.id.rv_wddd_all));          // the 待发货 tab
        assertNotNull(find(paid, "车载香薰"));
    }

    /** Other ways to buy: the cart editor changes counts and deletes; buying now skips the cart; Alipay and WeChat leave the order unpaid. */
    @Test
    public void editorChangesTheCartBuyNowSkipsItPlatformsLeaveOrderUnpaid() throws Exception {
        login("13740000002");
        addAddress("13740000002");
        post("add_shop_car", "goods_id", "2002", "spec_id", "200251", "count", "1");
        post("add_shop_car", "goods_id", "3001", "spec_id", "300181", "count", "1");
        ShoppingCarEditActivity editor = launch(ShoppingCarEditActivity.class, new Intent());
        RecyclerView lines = editor.findViewById(R.id.gwc_editlistView);
        // Raises the first line, the glass water, from 1 to 2 before the deletion.
        tap(lines.getChildAt(0).findViewById(R.id.gwc_item_jia));
        tap(lines.getChildAt(0).findViewById(R.id.gwc_item_xuanzhong));   // keep the glass water out of the deletion
        // The title bar's right text asks for the deletion through a confirm dialog, accepted by
        // its positive button below.
        tap(editor, R.id.layout_title_bar_right_text);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, items(editor.getWindow().getDecorView(), R.id.gwc_editlistView));
        assertEquals("玻璃水", ((TextView) lines.getChildAt(0).findViewById(R.id.gwc_item_tittle)).getText().toString());
        // The kept line's count of 2 from the plus tap is what the cart count reports.
        assertEquals("2", post("get_shop_car_count").getJSONObject("data").getString("count"));

        ShopDetailActivity detail = launch(ShopDetailActivity.class, new Intent().putExtra("id", "2001"));
        tap(detail, R.id.tv_good_detail_buy);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tapTag(dialog, "柠檬");
        tap(dialog.findViewById(R.id.btn_buy_input_message));
        ShopSureOrderActivity sure = next(detail, ShopSureOrderActivity.class);
        // Buy-now of one unit: 39.00 plus the 10.00 fee gives 49.00.
        assertEquals("￥49.00", text(sure, R.id.tv_shop_food_real_pay));
        tap(sure, R.id.tv_shop_food_goto_pay);
        ShopPayActivity pay = next(sure, ShopPayActivity.class);
        assertEquals("￥49.00", text(pay, R.id.tv_pay_money));
        // The cart count is unchanged at 2, showing buy-now did not add the good to the cart.
        assertEquals("2", post("get_shop_car_count").getJSONObject("data").getString("count"));

        tap(pay, R.id.bt_sure_pay_now);                          // Alipay, chosen at first: its stand-in answers cancelled
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        ((RadioGroup) pay.findViewById(R.id.rg_pay_way)).check(R.id.rbtn_sure_pay_wechat);
        tap(pay, R.id.bt_sure_pay_now);
        assertFalse(pay.isFinishing());                          // paySuccess() would have closed it
        // The pay button is enabled again after the unfinished attempt, so the order can be paid
        // another way.
        assertTrue(pay.findViewById(R.id.bt_sure_pay_now).isEnabled());
        assertEquals("1", post("get_be_used_coupon", "order_number", text(pay, R.id.pay_orderNum)).getString("code"));  // still unpaid
    }

    /** A fresh-delivery order's worker phone row offers to call the worker. */
    @Test
    public void freshDeliveryOrderCallsTheWorker() {
        // The order is built from JSON with an empty goods list and passed whole as the intent
        // extra the detail screen reads.
        XXDJHistoryJson.DataBean order = new Gson().fromJson("{\"order_number\":\"XX20240001\",\"workman_id\":\"7\","
                + "\"workman_name\":\"王师傅\",\"workman_phone\":\"13750000007\",\"goods_list\":[]}", XXDJHistoryJson.DataBean.class);
        XXDJDetailActivity detail = launch(XXDJDetailActivity.class, new Intent().putExtra("xxdjbean", order));
        tap(detail, R.id.xxdj_det_workman_tel);
        // The worker's phone from the JSON appears in the call prompt dialog.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拨打电话：13750000007"));
    }

    /** Taps a spec tag (the holder of its text) of the bottom sheet, laid out first as its window would be. */
    private static void tapTag(View sheet, String value) {
        // Measures the sheet at 1080 wide and at most 1920 high, then lays it out at its measured
        // height, so its tags have sizes before the tap.
        sheet.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        sheet.layout(0, 0, 1080, sheet.getMeasuredHeight());
        // The tap goes to the parent of the view holding the text, the tag itself; a missing value
        // would fail on the null result.
        tap((View) find(sheet, value).getParent());
    }

    /**
     * Returns the first fragment of the given type; on an empty list or no match it throws an
     * AssertionError naming the type, so the test fails with a clear message.
     */
    private static <T> T fragment(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Counts the adapter's items, not the laid-out children, so rows off screen are included; a
     * missing id or an unset adapter fails with a null pointer.
     */
    private static int items(View root, int id) {
        RecyclerView list = root.findViewById(id);
        return list.getAdapter().getItemCount();
    }
}
