/*
 * Drives the account jobs through the real screens against the local backend replacement: first
 * start and consent, SMS, password and third-party sign-in, sign-up, password reset, profile and
 * phone changes, daily points, log-out, account deletion, and the rule that a 401 answer drops the
 * login. Screens started by the app land in one app-wide queue that started reads and empties, so
 * a test looks for screens in the order they open. Answers from network threads can arrive late,
 * so checks on them go through until.
 */
package com.telribex.reginet.yizhangb.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.robinhood.ticker.TickerView;
import com.telribex.reginet.yizhangb.JobTest;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.home.welfare.ui.WelfareActivity;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.main.ui.WelActivity;
import com.telribex.reginet.yizhangb.program.mine.customer.ui.MineSettingActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginBindPhoneActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginForgetPwdActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginNewDialogActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginSignUpActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginUpdatePwdActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithPwdActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.user.ui.MineUserInfoActivity;
import com.telribex.reginet.yizhangb.program.mine.user.ui.MineUserInfoBindPhoneActivity;
import com.telribex.reginet.yizhangb.program.mine.user.ui.MineUserUpPwdActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Start, sign-in and the account, from the app's start, and the 401 rule. */
public class AccountJobsTest extends JobTest {

    /**
     * On a fresh install startApp agrees to the consent dialog. The checks then show the
     * first-open flag cleared, a share title saved from a server reply, the home pager and module
     * list filled, and a logged-out Mine tab whose wallet opens SMS login.
     */
    @Test
    public void firstStartAsksConsentThenOpensFilledTabsAndLaterStartSkipsIt() {
        MainActivity main = startApp();
        assertFalse(WelActivity.isFirstOpenApp());
        assertEquals("上门洗车，足不出户车亮如新", pref("sharetitle1"));
        assertEquals(4, ((ViewPager) main.findViewById(R.id.mainAct_viewPager)).getAdapter().getCount());
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_first_moudle)).getAdapter().getItemCount() > 0);
        assertEquals(4, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
        tap(main, R.id.radiiobutton3);
        assertTrue(((RecyclerView) main.findViewById(R.id.rv_news_hot_listview)).getAdapter().getItemCount() > 0);
        tap(main, R.id.radiiobutton4);
        assertEquals("点击登录", text(main, R.id.mine_name));
        tap(main, R.id.ll_mine_wallet);
        assertTrue(opened(LoginWithSmsActivity.class));

        // A second launcher start must not raise a new dialog: the latest dialog stays the same
        // object, and the welcome screen goes straight to the main screen.
        Dialog consent = ShadowDialog.getLatestDialog();
        Activity again = launch(WelActivity.class, launcher());
        assertSame(consent, ShadowDialog.getLatestDialog());
        assertTrue(opened(MainActivity.class));
    }

    /**
     * Refusing consent must close the app without starting anything and keep the first-open flag,
     * after both rule links are checked.
     */
    @Test
    public void consentCancelClosesTheAppAndAsksAgainNextTime() {
        Activity wel = launch(WelActivity.class, launcher());
        TextView rules = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        // The dialog's rule text carries clickable spans: the first opens the privacy policy, the
        // second the service agreement. Each page is checked by fetching the web screen's url from
        // the replacement.
        ClickableSpan[] links = ((Spanned) rules.getText()).getSpans(0, rules.length(), ClickableSpan.class);
        links[0].onClick(rules);
        assertTrue(page(shadowOf(next(wel, OnlyWebActivity.class).getWebView()).getLastLoadedUrl()).contains("<h1>用户隐私政策</h1>"));
        links[1].onClick(rules);
        assertTrue(page(shadowOf(next(wel, OnlyWebActivity.class).getWebView()).getLastLoadedUrl()).contains("<h1>用户服务协议</h1>"));
        // Refusing finishes the welcome screen, starts nothing and leaves the first-open flag set,
        // so the next start asks again.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不同意");
        assertTrue(wel.isFinishing());
        assertNull(shadowOf(wel).getNextStartedActivity());
        assertTrue(WelActivity.isFirstOpenApp());
    }

    @Test
    public void smsLoginOfNewNumberMakesUserAndMineTabShowsIt() {
        MainActivity main = mineTab();
        tap(main, R.id.mine_name);
        LoginWithSmsActivity login = open(LoginWithSmsActivity.class);
        type(login, R.id.et_login_phone, "13700000010");
        tap(login, R.id.iv_is_agree);
        tap(login, R.id.tv_login_get_sms);
        type(login, R.id.et_login_sms_code, BACKEND.smsInbox("13700000010"));
        tap(login, R.id.bt_login_now);
        // A new number gets an account and the new-user gift screen. The nickname it shows ends
        // with the number's last four digits, as the expected text shows.
        until(() -> opened(LoginNewDialogActivity.class));
        // The tests treat "defaul" as the logged-out token, so any other value means the login
        // stored a token.
        assertFalse("defaul".equals(MyHttpUtils.getToken()));
        until(() -> "逸掌帮用户0010".equals(text(main, R.id.mine_name)));
    }

    @Test
    public void smsLoginShowsTheCodesPromptsAndTheServersMessage() {
        LoginWithSmsActivity login = launch(LoginWithSmsActivity.class, new Intent());
        type(login, R.id.et_login_phone, "13700000011");
        tap(login, R.id.tv_login_get_sms);
        // Without the agreement ticked, asking for a code only shows the agreement prompt.
        assertEquals("请先勾选下方同意协议！", toast());
        tap(login, R.id.iv_is_agree);
        // An empty number, a ten-digit one and one starting with 2 each get the wrong-number
        // prompt.
        for (String bad : new String[]{"", "1370000001", "23700000011"}) {
            type(login, R.id.et_login_phone, bad);
            tap(login, R.id.tv_login_get_sms);
            assertEquals("请输入正确的手机号！", toast());
        }
        type(login, R.id.et_login_phone, "13700000011");
        tap(login, R.id.tv_login_get_sms);
        // A wrong code shows the server's message and leaves the token logged out.
        type(login, R.id.et_login_sms_code, wrong(BACKEND.smsInbox("13700000011")));
        tap(login, R.id.bt_login_now);
        assertEquals("验证码错误", toast());
        assertEquals("defaul", MyHttpUtils.getToken());
    }

    @Test
    public void mineTabShowsTheUsersDataAndSignsInOnceADay() {
        MainActivity main = startApp();
        login("13700000003");
        until(() -> "陈女士".equals(text(main, R.id.mine_name)));
        // The balance is split into its integer part with the dot and its two decimals, so 66.80
        // shows as "66." and "80".
        assertEquals("66.", text(main, R.id.mine_wallet_num));
        assertEquals("80", text(main, R.id.mine_wallet_num_decimal));
        assertEquals("30", ((TickerView) main.findViewById(R.id.mine_integral_num)).getText());
        assertEquals("逸+会员中心·", text(main, R.id.tv_vip1));
        assertEquals("点击签到", text(main, R.id.mine_integral));

        // Signing in raises the points from 30 to 35 and turns the label to signed. The tab only
        // rereads its data when it is shown again, hence reshowMine. A second tap the same day
        // only shows a toast, and the points stay 35.
        tap(main, R.id.mine_integral);
        reshowMine(main);
        assertEquals("35", ((TickerView) main.findViewById(R.id.mine_integral_num)).getText());
        assertEquals("已签到", text(main, R.id.mine_integral));
        tap(main, R.id.mine_integral);
        assertEquals("今天已经签到过了", toast());
        reshowMine(main);
        assertEquals("35", ((TickerView) main.findViewById(R.id.mine_integral_num)).getText());
    }

    @Test
    public void answer401DropsTheLoginAndOpensSmsLogin() {
        // With a token the replacement does not know, the Mine tab's requests answer 401. The
        // login is then dropped and SMS login opens.
        SaveOrDeletePrefrence.save(MyApp.getInstance(), "token", "expired-token");
        mineTab();
        until(() -> "defaul".equals(MyHttpUtils.getToken()));
        assertTrue(opened(LoginWithSmsActivity.class));
        // Ends only once no OkHttp thread sits in Looper.loop, so no looping network thread
        // outlives this test.
        until(() -> Thread.getAllStackTraces().entrySet().stream().noneMatch(t -> t.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(t.getValue()).anyMatch(f -> f.getClassName().equals(Looper.class.getName()) && f.getMethodName().equals("loop"))));
    }

    @Test
    public void passwordLoginFromTheSmsScreenShowsTheUserOnTheMineTab() {
        MainActivity main = mineTab();
        tap(main, R.id.mine_name);
        LoginWithSmsActivity sms = open(LoginWithSmsActivity.class);
        // The SMS screen links to password login; the user must show on the Mine tab once that
        // screen closes.
        tap(sms, R.id.tv_login_goto_pwd);
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class);
        passwordLogin(login, "13700000001", "123456");
        until(() -> "林先生".equals(text(main, R.id.mine_name)));
    }

    @Test
    public void passwordLoginShowsTheAgreementPromptAndTheServersMessage() {
        LoginWithPwdActivity login = launch(LoginWithPwdActivity.class, new Intent());
        type(login, R.id.et_login_with_pwd_phone, "13700000001");
        type(login, R.id.et_login_with_pwd_pwd, "654321");
        tap(login, R.id.bt_login_with_pwd_now);
        // The agreement check comes before any login attempt; after ticking it the wrong password
        // gets the server's message and no token.
        assertEquals("请先勾选下方同意协议！", toast());
        tap(login, R.id.iv_is_agree);
        tap(login, R.id.bt_login_with_pwd_now);
        assertEquals("密码错误", toast());
        assertEquals("defaul", MyHttpUtils.getToken());
    }

    @Test
    public void signUpMakesAUserWhoLogsInWithThePassword() {
        MainActivity main = mineTab();
        tap(main, R.id.mine_name);
        LoginWithSmsActivity sms = open(LoginWithSmsActivity.class);
        tap(sms, R.id.tv_login_title_sign_up);
        LoginSignUpActivity signUp = open(LoginSignUpActivity.class);
        type(signUp, R.id.et_sign_up_phone, "13700000001");
        // A registered number is refused already at the code step.
        tap(signUp, R.id.tv_sign_up_get_sms);
        assertEquals("该手机号已注册，请直接登录", toast());

        type(signUp, R.id.et_sign_up_phone, "13700000012");
        tap(signUp, R.id.tv_sign_up_get_sms);
        type(signUp, R.id.et_sign_up_sms_code, BACKEND.smsInbox("13700000012"));
        // A five-character password fails the 6 to 18 length check, and the sign-up waits for a
        // valid one.
        type(signUp, R.id.et_sign_up_set_pwd, "12345");
        tap(signUp, R.id.bt_sign_up_now);
        assertEquals("请输入6-18位密码", toast());
        type(signUp, R.id.et_sign_up_set_pwd, "new-user-1");
        tap(signUp, R.id.bt_sign_up_now);
        assertEquals("注册成功", toast());
        assertTrue(opened(LoginNewDialogActivity.class));

        // The new account then logs in with its password from a fresh password screen.
        passwordLogin(launch(LoginWithPwdActivity.class, new Intent()), "13700000012", "new-user-1");
        until(() -> "逸掌帮用户0012".equals(text(main, R.id.mine_name)));
    }

    @Test
    public void forgottenPasswordIsResetWithACodeAndOnlyTheNewOneWorks() {
        LoginWithPwdActivity pwd = launch(LoginWithPwdActivity.class, new Intent());
        type(pwd, R.id.et_login_with_pwd_phone, "13700000002");
        tap(pwd, R.id.tv_login_forget_pwd);
        LoginForgetPwdActivity forget = open(LoginForgetPwdActivity.class);
        tap(forget, R.id.tv_forget_pwd_get_sms);
        String code = BACKEND.smsInbox("13700000002");
        // A wrong code is refused before the new-password screen opens; only the right code moves
        // on.
        type(forget, R.id.et_forget_pwd_sms_code, wrong(code));
        tap(forget, R.id.bt_forget_pwd_now_update);
        assertEquals("验证码错误", toast());
        type(forget, R.id.et_forget_pwd_sms_code, code);
        tap(forget, R.id.bt_forget_pwd_now_update);
        LoginUpdatePwdActivity update = open(LoginUpdatePwdActivity.class);
        type(update, R.id.et_update_pwd_1, "new-pass2");
        type(update, R.id.et_update_pwd_2, "new-pass3");
        tap(update, R.id.bt_update_pwd);
        // Two different new passwords are refused; after they match, the update closes into SMS
        // login.
        assertEquals("两次密码不一致", toast());
        type(update, R.id.et_update_pwd_2, "new-pass2");
        tap(update, R.id.bt_update_pwd);
        assertEquals("修改成功", toast());
        LoginWithSmsActivity sms = open(LoginWithSmsActivity.class);

        tap(sms, R.id.tv_login_goto_pwd);
        LoginWithPwdActivity login = open(LoginWithPwdActivity.class);
        tap(login, R.id.iv_is_agree);
        type(login, R.id.et_login_with_pwd_phone, "13700000002");
        // The old password no longer works once reset; only the new one logs in.
        type(login, R.id.et_login_with_pwd_pwd, "old-pass1");
        tap(login, R.id.bt_login_with_pwd_now);
        assertEquals("密码错误", toast());
        type(login, R.id.et_login_with_pwd_pwd, "new-pass2");
        tap(login, R.id.bt_login_with_pwd_now);
        assertEquals("登录成功！", toast());
    }

    @Test
    public void thirdPartySignInsAnswerCancelledAndBindingAPhoneMakesTheAccount() throws IOException {
        MainActivity main = mineTab();
        LoginWithSmsActivity login = launch(LoginWithSmsActivity.class, new Intent());
        tap(login, R.id.iv_is_agree);
        // Both platform sign-ins answer with the cancelled toast here, and neither stores a token.
        tap(login, R.id.ll_qq_login);
        assertEquals("授权取消", toast());
        tap(login, R.id.ll_sina_login);
        assertEquals("授权取消", toast());
        tap(login, R.id.ll_wechat_login);   // WeChat is not installed: no answer comes, the screen closes
        assertTrue(login.isFinishing());
        assertEquals("defaul", MyHttpUtils.getToken());

        // what WXEntryActivity or the Umeng callback sends once a client has answered
        JsonObject third = thirdLogin("platform=QQ&unionid=qq-0013&username=小李").getAsJsonObject("data");
        // newUser 1 marks a unionid the replacement has not seen. Its token and unionid go to the
        // bind screen, as a platform callback would pass them.
        assertEquals(1, third.get("newUser").getAsInt());
        LoginBindPhoneActivity bind = launch(LoginBindPhoneActivity.class, new Intent()
                .putExtra("token", third.get("token").getAsString()).putExtra("unionid", "qq-0013")
                .putExtra(LoginBindPhoneActivity.NICKNAME, "小李"));
        type(bind, R.id.bind_phone_phone_et, "13700000013");
        tap(bind, R.id.bind_phone_codebt);
        type(bind, R.id.bind_phone_code_et, BACKEND.smsInbox("13700000013"));
        tap(bind, R.id.bind_phone_bt);
        // Binding a free phone finishes the screen. The Mine tab then shows the platform nickname,
        // with its red dot hidden.
        assertTrue(bind.isFinishing());
        reshowMine(main);
        assertEquals("小李", text(main, R.id.mine_name));
        assertEquals(View.GONE, main.findViewById(R.id.mine_icon_red_point).getVisibility());
        // The same unionid now reports newUser 0, so the binding kept the account.
        assertEquals(0, thirdLogin("platform=QQ&unionid=qq-0013").getAsJsonObject("data").get("newUser").getAsInt());
    }

    @Test
    public void bindingARegisteredPhoneOffersToLogInWithIt() throws IOException {
        String token = thirdLogin("platform=SINA&unionid=wb-0001").getAsJsonObject("data").get("token").getAsString();
        LoginBindPhoneActivity bind = launch(LoginBindPhoneActivity.class, new Intent()
                .putExtra("token", token).putExtra("unionid", "wb-0001"));
        type(bind, R.id.bind_phone_phone_et, "13700000001");
        tap(bind, R.id.bind_phone_codebt);
        type(bind, R.id.bind_phone_code_et, BACKEND.smsInbox("13700000001"));
        tap(bind, R.id.bind_phone_bt);
        // A phone that already has an account makes binding ask whether to log in with it.
        // Agreeing closes the screen and leaves a real token.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "该手机号已注册，是否立即登录？"));
        tapText(dialog, "立即登录");
        until(bind::isFinishing);
        assertFalse("defaul".equals(MyHttpUtils.getToken()));
    }

    @Test
    public void profileNameAndPasswordAreChangedFromTheMineTab() throws Exception {
        MainActivity main = startApp();
        login("13700000014");
        until(() -> "逸掌帮用户0014".equals(text(main, R.id.mine_name)));
        tap(main, R.id.mine_icon);
        MineUserInfoActivity info = open(MineUserInfoActivity.class);
        assertEquals("未绑定", text(info, R.id.tv_user_wx));
        tap(info, R.id.tv_user_wx);     // asks WeChat to sign in; WeChat's web API (https) can't be reached here,
        WXEntryActivity wx = launch(WXEntryActivity.class, new Intent());   // so its answer to the code is message 9
        reply(wx, 9, "{\"access_token\":\"at\",\"openid\":\"o-0014\",\"unionid\":\"wx-0014\"}");
        assertEquals("绑定成功！", toast());
        // The reply bound the account, and the info screen's label changes without reopening.
        assertEquals("已绑定", text(info, R.id.tv_user_wx));
        type(info, R.id.et_user_name, "小张");
        // The name is saved from the title bar's right text, which also closes the screen.
        tap(info, R.id.layout_title_bar_right_text);
        assertEquals("修改成功", toast());
        assertTrue(info.isFinishing());
        reshowMine(main);
        assertEquals("小张", text(main, R.id.mine_name));

        tap(main, R.id.mine_setting);
        MineSettingActivity setting = open(MineSettingActivity.class);
        tap(setting, R.id.tv_setting_pwd);
        MineUserUpPwdActivity pwd = open(MineUserUpPwdActivity.class);
        // The password screen's button reads "set" while the account has no password and "change"
        // afterwards. Only the change form checks the old password.
        assertEquals("确认设置", text(pwd, R.id.bt_only_up_pwd_sure));
        type(pwd, R.id.et_only_up_new_pwd, "first-pass");
        tap(pwd, R.id.bt_only_up_pwd_sure);
        assertEquals("密码修改成功", toast());
        tap(setting, R.id.tv_setting_pwd);
        pwd = open(MineUserUpPwdActivity.class);
        assertEquals("确认修改", text(pwd, R.id.bt_only_up_pwd_sure));
        type(pwd, R.id.et_only_up_old_pwd, "wrong-pass");
        type(pwd, R.id.et_only_up_new_pwd, "second-pass");
        tap(pwd, R.id.bt_only_up_pwd_sure);
        assertEquals("原密码错误", toast());
        type(pwd, R.id.et_only_up_old_pwd, "first-pass");
        tap(pwd, R.id.bt_only_up_pwd_sure);
        assertEquals("密码修改成功", toast());
        // Only the second password logs in, which proves both changes reached the server.
        passwordLogin(launch(LoginWithPwdActivity.class, new Intent()), "13700000014", "second-pass");
        assertEquals("登录成功！", toast());
    }

    @Test
    public void boundPhoneChangesOnlyAfterTheOldOneIsConfirmed() {
        MainActivity main = startApp();
        login("13700000015");
        until(() -> "逸掌帮用户0015".equals(text(main, R.id.mine_name)));
        tap(main, R.id.mine_icon);
        MineUserInfoActivity info = open(MineUserInfoActivity.class);
        tap(info, R.id.tv_user_phone);
        MineUserInfoBindPhoneActivity bind = open(MineUserInfoBindPhoneActivity.class);
        // A change first needs a code sent to the current number. Only after that check does the
        // screen take a new number, and a registered one is refused.
        tap(bind, R.id.tv_change_phone);
        tap(bind, R.id.tv_send_code);
        type(bind, R.id.et_code, BACKEND.smsInbox("13700000015"));
        tap(bind, R.id.tv_submit);
        assertEquals("验证成功，请输入新手机号", toast());
        type(bind, R.id.et_phone, "13700000001");
        tap(bind, R.id.tv_send_code);
        type(bind, R.id.et_code, BACKEND.smsInbox("13700000001"));
        tap(bind, R.id.tv_submit);
        assertEquals("该手机号已注册", toast());
        type(bind, R.id.et_phone, "13700000016");
        tap(bind, R.id.tv_send_code);
        type(bind, R.id.et_code, BACKEND.smsInbox("13700000016"));
        tap(bind, R.id.tv_submit);
        assertEquals("手机号更换成功", toast());
        // The bind screen shows the new number at once, and the reopened info screen reads it from
        // the server.
        assertEquals("13700000016", text(bind, R.id.tv_phone));
        reshowMine(main);
        tap(main, R.id.mine_icon);
        assertEquals("13700000016", text(open(MineUserInfoActivity.class), R.id.tv_user_phone));
    }

    @Test
    public void logOutShowsTheLoggedOutMineTabAndDeletingForgetsTheUser() {
        MainActivity main = startApp();
        login("13700000017");
        until(() -> "逸掌帮用户0017".equals(text(main, R.id.mine_name)));
        until(() -> opened(LoginNewDialogActivity.class));   // a new user's gift, opened a second after the login
        // Logging out resets the token and opens SMS login; the Mine tab turns logged out once
        // shown again.
        settingConfirmed(main, R.id.tv_setting_logout);
        assertEquals("defaul", MyHttpUtils.getToken());
        assertTrue(opened(LoginWithSmsActivity.class));
        reshowMine(main);
        assertEquals("点击登录", text(main, R.id.mine_name));

        login("13700000017");
        until(() -> "逸掌帮用户0017".equals(text(main, R.id.mine_name)));
        // Logging in again as the same user is not new, so no gift screen opens.
        assertFalse(opened(LoginNewDialogActivity.class));
        tap(launch(WelfareActivity.class, new Intent()), R.id.tv_yhq_get);   // the new-user package: 2 coupons
        reshowMine(main);
        assertEquals("2", text(main, R.id.mine_coupon_num));
        // Deleting the account logs out. The next login with that number makes a fresh user
        // without the old coupons.
        settingConfirmed(main, R.id.tv_setting_cancel_account);
        assertEquals("defaul", MyHttpUtils.getToken());
        login("13700000017");
        until(() -> opened(LoginNewDialogActivity.class));   // a new user again, without the old one's coupons
        reshowMine(main);
        until(() -> "逸掌帮用户0017".equals(text(main, R.id.mine_name)));
        assertEquals("0", text(main, R.id.mine_coupon_num));
    }

    // ---------------------------------------------------------------- helpers

    private static MainActivity mineTab() {
        // The fourth radio button switches the main screen to the Mine tab.
        MainActivity main = startApp();
        tap(main, R.id.radiiobutton4);
        return main;
    }

    /** Leaves the Mine tab and comes back, which reloads it. */
    private static void reshowMine(MainActivity main) {
        tap(main, R.id.radiiobutton1);
        tap(main, R.id.radiiobutton4);
    }

    /** Agrees, types phone and password and logs in; ends when the screen has closed. */
    private static void passwordLogin(LoginWithPwdActivity login, String phone, String password) {
        tap(login, R.id.iv_is_agree);
        type(login, R.id.et_login_with_pwd_phone, phone);
        type(login, R.id.et_login_with_pwd_pwd, password);
        tap(login, R.id.bt_login_with_pwd_now);
        until(login::isFinishing);
    }

    /** The intent that started screen since the last look, or null (started screens are one queue for the whole app). */
    private static Intent started(Class<? extends Activity> screen) {
        // Takes intents off the queue up to and including the first match. Earlier ones are
        // dropped and later ones stay for the next look, so asking twice about one start finds
        // nothing the second time.
        for (Intent i; (i = shadowOf(MyApp.getInstance()).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        return null;
    }

    private static boolean opened(Class<? extends Activity> screen) {
        // Like started, this uses up the intent it finds, so a later open of the same screen
        // fails.
        return started(screen) != null;
    }

    private static <T extends Activity> T open(Class<T> screen) {
        Intent intent = started(screen);
        // Fails when no matching start is queued; otherwise the screen is built from the very
        // intent the app sent.
        assertNotNull(screen.getSimpleName() + " not started", intent);
        return launch(screen, intent);
    }

    /** Opens settings from the Mine tab, taps item and confirms its dialog. */
    private static void settingConfirmed(MainActivity main, int item) {
        tap(main, R.id.mine_setting);
        MineSettingActivity setting = open(MineSettingActivity.class);
        tap(setting, item);
        // The confirm button is found by its text in the newest dialog. The settings screen must
        // then be finishing.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertTrue(setting.isFinishing());
    }

    private static String wrong(String code) {
        // Always gives a six-digit string different from code: "000000", or "111111" when code is
        // that.
        return "000000".equals(code) ? "111111" : "000000";
    }

    private static Intent launcher() {
        MyApp app = MyApp.getInstance();
        // The intent the launcher would send, so the welcome screen starts as it does from the
        // home screen.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private static String pref(String key) {
        return SaveOrDeletePrefrence.look(MyApp.getInstance(), key);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Settles until done holds (the code's own one-second waits run on real threads); fails if it never does. */
    private static void until(BooleanSupplier done) {
        // At most ten settles run. Each settle is 20 rounds of 300 ms looper time and 25 ms real
        // sleep, so the wait ends after 60 s of looper time and about 5 s of real time.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("still waiting", i < 10);
            settle();
        }
    }

    /** A third-party login as the platform's callback sends it, straight to the replacement. */
    private static JsonObject thirdLogin(String form) throws IOException {
        // Posts with no token to login_third and parses the whole reply; callers read its data
        // object.
        return JsonParser.parseString(send("login_third", null, form)).getAsJsonObject();
    }
}
