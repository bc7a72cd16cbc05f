/*
 * Robolectric tests that drive the payment screens end to end: wallet pay passwords and their SMS
 * reset, recharge, paying a booked service order with coupons, wallet, third-party apps or a time
 * card, and buying VIP and time cards through the cashier. Helpers sign in, fund the wallet, book
 * orders and open screens with the same extras the app passes, then each test taps views and reads
 * back the UI, toasts and dialogs. Third-party pay results are primed with setNextResult before
 * the submit tap. Anything that depends on the platform confirming a payment is settled by the
 * test posting pay_notify itself. Assertions also query the backend directly (order state, wallet
 * balance, coupon lists) to check that what the screens showed reached the server.
 */
package com.telribex.reginet.yizhangb.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.JobTest;
import com.telribex.reginet.yizhangb.R;
import com.alipay.sdk.app.PayTask;
import com.telribex.reginet.yizhangb.program.mine.coupon.fragment.CouponFragment;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponServiceListActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponsSelectActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.ServicePayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessServiceActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderActivity;
import com.telribex.reginet.yizhangb.program.mine.order.service.ui.ServiceOrderDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardPackageActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimeCardRecordActivity;
import com.telribex.reginet.yizhangb.program.mine.timecard.ui.MineTimesCardServiceListActivity;
import com.telribex.reginet.yizhangb.program.mine.vip.ui.VipActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPassSetActivity;
import com.telribex.reginet.yizhangb.program.mine.pay.paysuccess.PaySuccessWalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.MineWalletRechargeHistoryActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPayHistoryActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletPayPassActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletRechargeActivity;
import com.telribex.reginet.yizhangb.program.mine.wallet.ui.WalletSmsCodeActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.unionpay.UPPayAssistEx;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/** Paying, wallet, coupons, VIP and time cards. */
public class PayJobsTest extends JobTest {

    /** Logs phone in and drops the screens login opened (the new-user gift). */
    private static void signIn(String phone) {
        login(phone);
        // Each check removes the started intent it returns, so the loop ends once one has been
        // taken, or after ten settles if none appears.
        for (int i = 0; i < 10 && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null; i++) {
            settle();
        }
    }

    /** The payment platform's notice for the user's latest order of that list (a test's own call). */
    private static void platformPays(String listPath, String payWay) throws Exception {
        // Takes the last row of the list as the newest order; an empty list makes
        // getJSONObject(-1) throw, which fails the test.
        JSONArray rows = post(listPath).getJSONArray("data");
        String number = rows.getJSONObject(rows.length() - 1).getString("order_number");
        // Code "1" means the notice was accepted; until this post, the recharge or payment is not
        // credited.
        assertEquals("1", post("pay_notify", "order_number", number, "pay_way", payWay).getString("code"));
    }

    /** Sets pay password 123456 through the wallet's first-visit prompt. */
    private static void setPayPassword() {
        // With no password set, opening the wallet starts the password screen; next() picks it up
        // from that launch.
        MineWalletActivity wallet = launch(MineWalletActivity.class, new Intent());
        WalletPayPassActivity pass = next(wallet, WalletPayPassActivity.class);
        // The first six keys are the entry and the second six the confirmation; the screen
        // finishes only when both match.
        keys(pass, "123456");
        keys(pass, "123456");
        assertTrue(pass.isFinishing());
    }

    /** Recharges through the cashier with UnionPay, paid by the test's own calls; answers the cashier. */
    private static UnifyPayActivity rechargeByUnionPay(WalletRechargeActivity recharge) throws Exception {
        tap(recharge, R.id.chong_zfBt);
        UnifyPayActivity cashier = next(recharge, UnifyPayActivity.class);
        ((RadioGroup) cashier.findViewById(R.id.rg_pay)).check(R.id.union_bt);
        // Must be primed before the submit tap, because the cashier reads the UnionPay result
        // during that tap; without it the payment is treated as not made.
        UPPayAssistEx.setNextResult("success");
        tap(cashier, R.id.tv_submit_order);
        // Runs after the submit, because the recharge order the notice refers to is created by
        // that tap.
        platformPays("wallet_recharge_history", "union_pay");
        return cashier;
    }


    /** Hands from's result back to the screen that started it. */
    private static void returnTo(Activity to, Activity from) {
        // Robolectric does not carry a finished activity's result back by itself, so the result
        // code and data are delivered to the starting screen by hand, then settled so its handler
        // runs.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    /**
     * Selecting the radio button first decides which pay way the submit tap uses.
     */
    private static void payWith(Activity cashier, int button) {
        ((RadioGroup) cashier.findViewById(R.id.rg_pay)).check(button);
        tap(cashier, R.id.tv_submit_order);
    }

    /** Puts amount in the logged-in user's wallet (recharge paid through UnionPay, as the platform tells). */
    private static void fund(String amount) throws Exception {
        // Creates the recharge order straight on the backend, skipping the screens; the balance
        // only rises once platformPays confirms it.
        post("pay_for_recharge", "jin_e", amount, "pay_way", "union_pay");
        platformPays("wallet_recharge_history", "union_pay");
    }

    /** Makes the logged-in user a member who drew this month's VIP coupons (951 10 off, 953 25 off, 952 10%). */
    private static void vipWithCoupons() throws Exception {
        String number = post("buy_vip").getJSONObject("data").getString("order_number");
        // Paying alone does not make the user a member; the notice on the next line does, and
        // draw_vip_coupon expects code "1" only after that.
        post("pay_for_vip", "order_number", number, "pay_way", "ali_pay");
        post("pay_notify", "order_number", number, "pay_way", "ali_pay");
        assertEquals("1", post("draw_vip_coupon").getString("code"));
    }

    /** Books service at store 1 as the booking screens do; answers the order number. */
    private static String book(String service, String time) throws Exception {
        // The sign hashes service id, the store id "1" that is also posted as store_id, the
        // booking time and a fixed base address, concatenated with no separators, so for service
        // "1001" the input starts "10011" followed by the time.
        String sign = sha1(service + "1" + time + "http://service.example");
        return post("place_wash_store_order", "store_id", "1", "service_id", service, "bespeak_time", time, "sign", sign)
                .getJSONObject("data").getString("order_number");
    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes, 40 characters for the 20-byte digest.
     */
    private static String sha1(String s) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) {
            // Formatter treats a Byte argument as unsigned for %x, so a byte of -1 prints as "ff"
            // rather than a long sign-extended value; Locale.ROOT keeps the digits ASCII.
            hex.append(String.format(Locale.ROOT, "%02x", b));
        }
        return hex.toString();
    }

    /** The pay screen as the service detail screen opens it after booking. */
    private static ServicePayActivity payScreen(String number, String service, double price) {
        // All three prices are the same value, so no member price lowers the amount and only
        // coupons or cards change what is due.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServicePayActivity.class);
        intent.putExtra("order_number", number);
        intent.putExtra("price", price);
        intent.putExtra("real_price", price);
        intent.putExtra("vip_price", price);
        intent.putExtra("title", "服务");
        intent.putExtra("type", 1);
        intent.putExtra("service_id", service);
        return launch(ServicePayActivity.class, intent);
    }

    /**
     * Read from the backend rather than the screen, so it shows what the server recorded after
     * each step.
     */
    private static String orderState(String number) throws Exception {
        return post("order_detail", "order_number", number).getJSONObject("data").getString("order_state");
    }

    private static void tapRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition answers null for a row not laid out yet, and the tap
        // then throws NullPointerException.
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    private static View popup() {
        // Takes whichever popup was shown last; with none, getContentView is called on null and
        // the test fails.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p.getContentView();
    }

    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    // ---------------------------------------------------------------- wallet, history, pay password

    @Test
    public void walletSetsAndResetsPayPassword() {
        signIn("13720000001");
        MineWalletActivity wallet = launch(MineWalletActivity.class, new Intent());
        // A new user starts at zero, and the toast shows the wallet noticed no pay password is
        // set.
        assertEquals("￥0.00", text(wallet, R.id.wallet_yu_e_tv));
        assertEquals("为了您的资金安全，请先设置密码", ShadowToast.getTextOfLatestToast());
        WalletPayPassActivity pass = next(wallet, WalletPayPassActivity.class);
        keys(pass, "123456");
        // After the first six digits the screen asks for confirmation instead of finishing.
        assertEquals("请确认密码", text(pass, R.id.showResult));
        keys(pass, "123456");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        wallet = launch(MineWalletActivity.class, new Intent());
        // The forgot-password row is visible only once a password exists.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.rl_wallet_forget_pwd).getVisibility());
        tap(wallet, R.id.rl_wallet_forget_pwd);
        WalletSmsCodeActivity sms = next(wallet, WalletSmsCodeActivity.class);
        type(sms, R.id.get_sms_phone_et, "13720000001");
        tap(sms, R.id.get_sms_codebt);
        // The real code sent to this phone is read from the backend's SMS inbox, so the reset path
        // passes verification.
        type(sms, R.id.get_sms_code_et, BACKEND.smsInbox("13720000001"));
        tap(sms, R.id.get_sms_bt);
        WalletPayPassActivity reset = next(sms, WalletPayPassActivity.class);
        keys(reset, "654321");
        keys(reset, "654321");
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        wallet = launch(MineWalletActivity.class, new Intent());
        tap(wallet, R.id.rl_wallet_pay_history);
        WalletPayHistoryActivity history = next(wallet, WalletPayHistoryActivity.class);
        // No wallet payment has been made yet, so the history shows its empty view.
        assertEquals(View.VISIBLE, history.findViewById(R.id.ll_pay_history_no_data).getVisibility());
    }

    @Test
    public void payPasswordEntriesMustMatchAndResetNeedsTheSentCode() {
        signIn("13720000002");
        WalletPayPassActivity pass = next(launch(MineWalletActivity.class, new Intent()), WalletPayPassActivity.class);
        keys(pass, "123456");
        // The second entry differs from the first, so the screen shows the mismatch message and
        // stays open.
        keys(pass, "123450");
        assertEquals("密码错误，请重新输入", text(pass, R.id.showResult));
        assertFalse(pass.isFinishing());

        WalletSmsCodeActivity sms = launch(WalletSmsCodeActivity.class, new Intent());
        // Submitting before asking for a code is refused with a toast.
        tap(sms, R.id.get_sms_bt);
        assertEquals("请先获取验证码！", ShadowToast.getTextOfLatestToast());
        type(sms, R.id.get_sms_phone_et, "13720000002");
        tap(sms, R.id.get_sms_codebt);
        // Chooses whichever of the two values the inbox did not receive, so the entered code is
        // sure to be wrong.
        type(sms, R.id.get_sms_code_et, "000000".equals(BACKEND.smsInbox("13720000002")) ? "111111" : "000000");
        tap(sms, R.id.get_sms_bt);
        WalletPayPassActivity reset = next(sms, WalletPayPassActivity.class);
        keys(reset, "654321");
        keys(reset, "654321");
        // The wrong code is only rejected once the new password has been entered twice, and the
        // screen stays open.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
    }

    // ---------------------------------------------------------------- recharge

    @Test
    public void rechargePaidShowsInBalanceAndHistory() throws Exception {
        signIn("13720000003");
        tap(launch(MineWalletActivity.class, new Intent()), R.id.charge_money_tv);
        WalletRechargeActivity recharge = launch(WalletRechargeActivity.class, new Intent());
        RecyclerView tiers = recharge.findViewById(R.id.wallet_youhui_dangwei);
        // Four recharge tiers are offered, and the button shows the default amount of ￥100.00.
        assertEquals(4, tiers.getAdapter().getItemCount());
        assertEquals("确认充值：￥100.00", text(recharge, R.id.chong_zfBt));
        tap(recharge, R.id.tv_rule1);
        // The rule link opens the web screen, and the page it loaded must contain the agreement
        // heading.
        assertTrue(page(shadowOf(next(recharge, OnlyWebActivity.class).getWebView()).getLastLoadedUrl()).contains("<h1>充值协议</h1>"));

        UnifyPayActivity cashier = rechargeByUnionPay(recharge);
        // The cashier shows the same ￥100.00 the recharge button offered.
        assertEquals("￥100.00", text(cashier, R.id.tv_paying));
        next(cashier, PaySuccessWalletRechargeActivity.class);

        // Balance and history change only because rechargeByUnionPay posted the platform notice.
        assertEquals("￥100.00", text(launch(MineWalletActivity.class, new Intent()), R.id.wallet_yu_e_tv));
        MineWalletRechargeHistoryActivity history = launch(MineWalletRechargeHistoryActivity.class, new Intent());
        RecyclerView rows = history.findViewById(R.id.rv_chong_history);
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void rechargeCancelledOrUnpaidChangesNothing() throws Exception {
        signIn("13720000004");
        WalletRechargeActivity recharge = launch(WalletRechargeActivity.class, new Intent());
        tap(recharge, R.id.chong_zfBt);
        UnifyPayActivity cashier = next(recharge, UnifyPayActivity.class);
        ((RadioGroup) cashier.findViewById(R.id.rg_pay)).check(R.id.union_bt);
        tap(cashier, R.id.tv_submit_order);
        // After an unpaid attempt the cashier stays open with its submit button enabled for
        // another try.
        assertFalse(cashier.isFinishing());
        assertTrue(cashier.findViewById(R.id.tv_submit_order).isEnabled());
        assertEquals("0.00", post("get_wallet").getJSONObject("data").getString("yu_e"));
        // A notice for an order number the backend does not know is refused with a message.
        assertEquals("未找到该支付", post("pay_notify", "order_number", "R1", "pay_way", "union_pay").getString("message"));
    }

    // ---------------------------------------------------------------- pay a service order

    @Test
    public void serviceOrderPaysFromWalletWithCoupon() throws Exception {
        signIn("13720000011");
        fund("100");
        vipWithCoupons();
        // Together with the three VIP coupons this gives four unused coupons to choose from.
        assertEquals("1", post("one_key_draw", "type", "3").getString("code"));   // the welfare VIP package: an 8折 coupon
        String number = book("1001", "2030-01-01 10:00");
        ServicePayActivity pay = payScreen(number, "1001", 28.0);
        // Before any coupon, the screen shows the full 28.0.
        assertEquals("￥28.0", text(pay, R.id.order_price));
        assertEquals("暂未选择优惠券", text(pay, R.id.pay_member_price));

        tap(pay, R.id.ll_youhuiquan);
        CouponsSelectActivity none = next(pay, CouponsSelectActivity.class);
        // Choosing "no coupon" and returning leaves the hint unchanged, so the no-coupon path is
        // checked before a real selection.
        tap(none, R.id.tv_yhq_select_no);
        returnTo(pay, none);
        assertEquals("暂未选择优惠券", text(pay, R.id.pay_member_price));
        tap(pay, R.id.ll_youhuiquan);
        CouponsSelectActivity select = next(pay, CouponsSelectActivity.class);
        ListView coupons = select.findViewById(R.id.lv_yhq_select);
        // Four rows: the three VIP coupons plus the discount coupon, which is the last row
        // (position 3).
        assertEquals(4, coupons.getAdapter().getCount());
        View discount = coupons.getAdapter().getView(3, null, coupons);
        assertEquals("8.0", ((TextView) discount.findViewById(R.id.wdyhq_item_price)).getText().toString());
        assertEquals("折扣券", ((TextView) discount.findViewById(R.id.wdyhq_itemtag)).getText().toString());
        tap(discount);
        returnTo(pay, select);
        // Traced: 28.0 at 8.0 (80 percent) is 22.40 due, and 28.00 - 22.40 shows as -￥5.60.
        assertEquals("￥22.40", text(pay, R.id.tv_paying));
        assertEquals("-￥5.60", text(pay, R.id.pay_member_price));

        payWith(pay, R.id.wallet_bt);
        // Wallet pay without a password set gives a toast and opens the password setup screen
        // instead of the pay password.
        assertEquals("还未设置密码！", ShadowToast.getTextOfLatestToast());
        WalletPassSetActivity set = next(pay, WalletPassSetActivity.class);
        keys(set, "123456");
        keys(set, "123456");
        returnTo(pay, set);
        // With a password now set, the same submit opens the pay-password screen, which shows the
        // discounted amount.
        tap(pay, R.id.tv_submit_order);
        WalletPayPassActivity pass = next(pay, WalletPayPassActivity.class);
        assertEquals("￥22.40", text(pass, R.id.showPrice));
        keys(pass, "123456");
        // One correct entry pays; there is no confirmation step as when setting a password.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        returnTo(pay, pass);
        PaySuccessServiceActivity success = next(pay, PaySuccessServiceActivity.class);
        assertEquals("本单赠送：洗车复购5元券", text(success, R.id.tv_coupon));
        assertEquals(4, ((RecyclerView) success.findViewById(R.id.rv_recommend)).getAdapter().getItemCount());
        tap(success, R.id.tv_get_coupon);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, success.findViewById(R.id.tv_get_coupon).getVisibility());
        tap(success, R.id.tv_main_order);
        assertEquals("钱包", text(next(success, ServiceOrderDetailActivity.class), R.id.tv_order_detail_pay_way));
        // Four unused: four held, minus the one spent on this order, plus the gift just taken.
        assertEquals(4, post("get_my_coupon_new_for_android", "state", "0").getJSONArray("data").length());   // the gift taken, the one used not

        assertEquals("1", orderState(number));
        // Traced: 100.00 funded - 22.40 paid = 77.60.
        assertEquals("77.60", post("get_wallet").getJSONObject("data").getString("yu_e"));
        WalletPayHistoryActivity history = launch(WalletPayHistoryActivity.class, new Intent());
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.pay_history_rv)).getAdapter().getItemCount());
        assertEquals(1, post("get_my_coupon_new_for_android", "state", "1").getJSONArray("data").length());
        assertEquals("4", post("load_person_info").getJSONObject("data").getString("coupon_number"));   // the used one not counted

        // a refund from the order list puts the wallet payment back
        ListView orders = launch(ServiceOrderActivity.class, new Intent()).findViewById(R.id.all_listview);
        // The first row of the order list is this order, the only one the user has.
        tapText(orders.getChildAt(0), "申请退款");
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("-1", orderState(number));
        // The refund restores the wallet to 100.00 and moves the order to state -1.
        assertEquals("100.00", post("get_wallet").getJSONObject("data").getString("yu_e"));
    }

    @Test
    public void walletPayRefusesWrongPasswordAndShortBalance() throws Exception {
        signIn("13720000012");
        // A password is set but the wallet is never funded, so the correct password reaches the
        // balance check.
        setPayPassword();
        String number = book("2001", "2030-01-02 10:00");
        ServicePayActivity pay = payScreen(number, "2001", 298.0);
        payWith(pay, R.id.wallet_bt);
        WalletPayPassActivity pass = next(pay, WalletPayPassActivity.class);
        keys(pass, "111111");
        // A wrong password gives both a toast and an alert dialog, and the screen still accepts
        // another try.
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("支付密码不正确", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        keys(pass, "123456");
        // The 298.0 due exceeds the 0.00 balance, so the right password still cannot pay.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The order keeps state 11 after every refused attempt.
        assertEquals("11", orderState(number));
    }

    @Test
    public void platformsAnswerUnpaidAndOrderStaysUnpaid() throws Exception {
        signIn("13720000013");
        String number = book("3001", "2030-01-03 10:00");
        ServicePayActivity pay = payScreen(number, "3001", 199.0);
        // No Alipay result is primed, so the attempt comes back as cancelled.
        payWith(pay, R.id.zfb_bt);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        payWith(pay, R.id.wx_bt);
        // The WeChat and UnionPay attempts are likewise unprimed, and none of them closes the
        // screen or changes the order.
        payWith(pay, R.id.union_bt);
        assertFalse(pay.isFinishing());
        assertTrue(pay.findViewById(R.id.tv_submit_order).isEnabled());
        assertEquals("11", orderState(number));
    }

    @Test
    public void zeroPriceOrderGoesThroughZeroOrder() throws Exception {
        signIn("13720000014");
        vipWithCoupons();
        String number = book("6001", "2030-01-04 10:00");
        ServicePayActivity pay = payScreen(number, "6001", 24.0);
        tap(pay, R.id.ll_youhuiquan);
        CouponsSelectActivity select = next(pay, CouponsSelectActivity.class);
        ListView coupons = select.findViewById(R.id.lv_yhq_select);
        // The second coupon brings the 24.0 price down to ￥0.00, which the next line checks.
        tap(coupons.getAdapter().getView(1, null, coupons));
        returnTo(pay, select);
        assertEquals("￥0.00", text(pay, R.id.tv_paying));
        tap(pay, R.id.tv_submit_order);
        // A zero amount asks for confirmation in an AlertDialog instead of going to a payment app.
        positive();
        next(pay, PaySuccessServiceActivity.class);
        // A zero-price order lands in state 12, unlike the 1 that the paid orders reach.
        assertEquals("12", orderState(number));
    }

    @Test
    public void unionMemberOrderAsksForTheCardNumberAndPaysByUnionPay() throws Exception {
        signIn("13710009999");
        String number = book("1001", "2030-01-08 10:00");
        ServicePayActivity pay = payScreen(number, "1001", 35.0);
        // This user is asked to bind a card as soon as the pay screen opens, and the wallet option
        // is hidden.
        assertEquals("请先绑定您的秦工卡", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, pay.findViewById(R.id.wallet_bt).getVisibility());
        Dialog card = cardDialog();
        // The first prompt is empty; the number saved on confirm is offered again on the next
        // visit.
        assertEquals("", ((EditText) card.findViewById(R.id.dialog_edit)).getText().toString());
        ((EditText) card.findViewById(R.id.dialog_edit)).setText("6217000012345678");
        tap(card.findViewById(R.id.dialog_posi));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Reopening the pay screen shows whether the card number was stored.
        pay = payScreen(number, "1001", 35.0);
        card = cardDialog();
        assertEquals("6217000012345678", ((EditText) card.findViewById(R.id.dialog_edit)).getText().toString());
        tap(card.findViewById(R.id.dialog_posi));
        UPPayAssistEx.setNextResult("success");
        tap(pay, R.id.tv_submit_order);
        next(pay, PaySuccessServiceActivity.class);
        // The success screen opens on the client's UnionPay result alone, but the order stays 11
        // until the platform notice turns it to 1.
        assertEquals("11", orderState(number));
        assertEquals("1", post("pay_notify", "order_number", number, "pay_way", "union_pay").getString("code"));
        assertEquals("1", orderState(number));
    }

    /** The showing dialog that asks for the union card number. */
    private static Dialog cardDialog() {
        // Dismissed dialogs stay in the shown list, so only one still showing and holding the edit
        // field counts.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dialog_edit) != null) {
                return d;
            }
        }
        throw new AssertionError("no card number dialog");
    }

    // ---------------------------------------------------------------- coupons

    @Test
    public void couponsListByStateAndShowWhatTheyApplyTo() throws Exception {
        signIn("13720000018");
        vipWithCoupons();
        CouponActivity coupons = launch(CouponActivity.class, new Intent());
        ListView unused = coupons.findViewById(R.id.all_yhq_listview);
        // The three VIP coupons, all unused.
        assertEquals(3, unused.getAdapter().getCount());
        View first = unused.getAdapter().getView(0, null, unused);
        assertEquals("会员洗车10元券", ((TextView) first.findViewById(R.id.wdyhq_item_title)).getText().toString());
        assertEquals("满20元可用", ((TextView) first.findViewById(R.id.wdyhq_itemtag)).getText().toString());
        tap(first.findViewById(R.id.ll_up));
        CouponServiceListActivity services = next(coupons, CouponServiceListActivity.class);
        // The service list of the first coupon has ten entries.
        assertEquals(10, ((RecyclerView) services.findViewById(R.id.rv_coupon)).getAdapter().getItemCount());

        String number = book("1001", "2030-01-05 10:00");
        String ucid = post("get_my_coupon_new_for_android", "state", "0").getJSONArray("data").getJSONObject(0).getString("ucid");
        // Binds the first unused coupon to the booked order.
        assertEquals("1", post("use_coupon", "order_number", number, "yhq_id", ucid).getString("code"));
        String other = book("1002", "2030-01-06 10:00");
        // The same coupon is then refused for a second order.
        assertEquals("该优惠券不可用", post("use_coupon", "order_number", other, "yhq_id", ucid).getString("message"));
        post("pay_for_service", "order_number", number, "pay_way", "ali_pay");
        post("pay_notify", "order_number", number, "pay_way", "ali_pay");
        coupons = launch(CouponActivity.class, new Intent());
        ((androidx.viewpager.widget.ViewPager) coupons.findViewById(R.id.yhq_vpview)).setCurrentItem(1);
        settle();
        CouponFragment used = (CouponFragment) coupons.getSupportFragmentManager().getFragments().get(1);
        // Paying the order with the coupon moved it to the used list.
        assertEquals(1, ((ListView) used.getView().findViewById(R.id.all_yhq_listview)).getAdapter().getCount());
    }

    // ---------------------------------------------------------------- VIP through the cashier

    @Test
    public void vipBoughtThroughCashierThenDrawsCoupons() throws Exception {
        signIn("13720000020");
        VipActivity vip = launch(VipActivity.class, new Intent());
        assertEquals("开通会员 >>", text(vip, R.id.tv_submit));
        assertEquals("会员期内每月可免费领取3个红包", text(vip, R.id.tv_coupon_count));
        assertEquals(3, ((RecyclerView) vip.findViewById(R.id.rv_vip_service)).getAdapter().getItemCount());
        tap(vip, R.id.tv_is_draw);
        // A non-member who taps draw gets a dialog instead of coupons.
        Dialog notVip = ShadowDialog.getLatestDialog();
        assertTrue(notVip.isShowing());
        notVip.dismiss();

        tap(vip, R.id.tv_submit);
        // Buying asks for confirmation before the cashier opens.
        positive();
        UnifyPayActivity cashier = next(vip, UnifyPayActivity.class);
        // Wallet pay is hidden when the cashier sells VIP.
        assertEquals(View.GONE, cashier.findViewById(R.id.wallet_bt).getVisibility());
        payWith(cashier, R.id.zfb_bt);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // The primed "9000" result makes the next Alipay attempt succeed, so the cashier finishes;
        // the unprimed one before was cancelled.
        PayTask.setNextResult("9000");
        payWith(cashier, R.id.zfb_bt);
        assertTrue(cashier.isFinishing());
        // The order number is read from the cashier's own screen, then confirmed as the platform
        // would.
        post("pay_notify", "order_number", text(cashier, R.id.pay_orderNum), "pay_way", "ali_pay");

        vip = launch(VipActivity.class, new Intent());
        // Once a member, the button offers renewal.
        assertEquals("立即续费 >>", text(vip, R.id.tv_submit));
        tap(vip, R.id.tv_is_draw);
        assertEquals(3, post("get_my_coupon_new_for_android", "state", "0").getJSONArray("data").length());
        // The screen's draw already took this month's three coupons, so another draw is refused
        // with code 103.
        assertEquals("103", post("draw_vip_coupon").getString("code"));
    }

    // ---------------------------------------------------------------- time cards

    @Test
    public void timeCardBoughtFromWalletListedAndPaysService() throws Exception {
        signIn("13720000021");
        fund("200");
        setPayPassword();
        MineTimeCardActivity shop = launch(MineTimeCardActivity.class, new Intent());
        RecyclerView types = shop.findViewById(R.id.rv_card_type);
        assertEquals(2, types.getAdapter().getItemCount());
        // The backend answers one card type for this region while the screen lists two.
        assertEquals(1, post("times_card_type", "region_id", "330102").getJSONArray("data").length());     // a Hangzhou district: its city's cards
        tapRow(types, 0);
        tap(popup().findViewById(R.id.tv_submit_card));
        UnifyPayActivity cashier = next(shop, UnifyPayActivity.class);
        // The first card type costs ￥99.00.
        assertEquals("￥99.00", text(cashier, R.id.tv_paying));
        payWith(cashier, R.id.wallet_bt);
        WalletPayPassActivity pass = next(cashier, WalletPayPassActivity.class);
        keys(pass, "123456");
        returnTo(cashier, pass);
        MineTimeCardPackageActivity mine = next(cashier, MineTimeCardPackageActivity.class);
        // Opened after a purchase, with no service order to pay, the "no card" option is hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_select_no).getVisibility());     // no service to pay
        tapText(mine.getWindow().getDecorView(), "去购卡");
        next(mine, MineTimeCardActivity.class);
        RecyclerView owned = mine.findViewById(R.id.rv_mine_timecard);
        assertEquals(1, owned.getAdapter().getItemCount());
        tapRow(owned, 0);
        tap(popup().findViewById(R.id.tv_submit_card));
        MineTimesCardServiceListActivity services = next(mine, MineTimesCardServiceListActivity.class);
        assertEquals(2, ((RecyclerView) services.findViewById(R.id.rv_service)).getAdapter().getItemCount());
        MineTimeCardRecordActivity record = launch(MineTimeCardRecordActivity.class, new Intent());
        assertEquals(1, ((RecyclerView) record.findViewById(R.id.rv_record)).getAdapter().getItemCount());
        Intent detail = new Intent().putExtra("id", "1");
        // The purchased card has id 1 and starts with four uses.
        assertEquals("4", text(launch(MineTimeCardDetailActivity.class, detail), R.id.tv_count));

        String number = book("1002", "2030-01-07 10:00");
        ServicePayActivity pay = payScreen(number, "1002", 45.0);
        // The card covers the whole 45.0 price, so submit pays without choosing a pay way.
        assertEquals("-￥45.0", text(pay, R.id.pay_timecard_price));
        tap(pay, R.id.tv_submit_order);
        next(pay, PaySuccessServiceActivity.class);
        assertEquals("1", orderState(number));
        // Paying with the card takes one use, 4 to 3, and the order reaches state 1.
        assertEquals("3", post("get_times_card_detail", "id", "1").getJSONObject("data").getString("count"));
        // Traced: 200.00 funded - 99.00 for the card = 101.00; the card-paid service took nothing
        // from the wallet.
        assertEquals("101.00", post("get_wallet").getJSONObject("data").getString("yu_e"));
        // For service 2001 the backend answers code 103 instead of a usable card.
        assertEquals("103", post("get_be_used_times_card", "service_id", "2001").getString("code"));
    }
}
