package com.telribex.reginet.yizhangb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.view.XKeyboardView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.Backend;

/**
 * Base of the job tests: the backend replacement on a local port (MyUrl reads its address from the
 * system properties set here before the app loads it), and the user's moves: start the app, follow
 * the screen it opens, type, tap, and let the main looper and the network answers run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

    protected static final Backend BACKEND = startBackend();

    private static Backend startBackend() {
        Backend backend = Backend.start(0);
        System.setProperty("service.url", backend.url());
        System.setProperty("service.url0", backend.url());
        System.setProperty("serve.url", backend.url());
        return backend;
    }

    /** Runs the main looper's posted and delayed work, with time for the network threads' answers. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the replies of calls still in flight reach their screens here, not in the next test's start. */
    @After
    public void awaitReplies() {
        for (int i = 0; i < 40 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http")); i++) {
            settle();
        }
        settle();
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the app from its launcher, agreeing to the consent dialog where it shows; ends on MainActivity. */
    protected static MainActivity startApp() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity wel = launch(activityClass(intent), intent);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            tapText(dialog.getWindow().getDecorView(), "同意");
        }
        return next(wel, MainActivity.class);
    }

    /** The screen that from started, launched; fails when it started another one or none. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Taps the view under root that shows text; fails when none does. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows " + text, view);
        tap(view);
    }

    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Logs phone in through the SMS login screen, with the code the replacement "sent"; returns the token. */
    protected static String login(String phone) {
        LoginWithSmsActivity login = launch(LoginWithSmsActivity.class, new Intent());
        type(login, R.id.et_login_phone, phone);
        tap(login, R.id.iv_is_agree);
        tap(login, R.id.tv_login_get_sms);
        type(login, R.id.et_login_sms_code, BACKEND.smsInbox(phone));
        tap(login, R.id.bt_login_now);
        return MyHttpUtils.getToken();
    }

    /** Adds the caller's address (the first, so the default) as the address screen sends it. */
    protected static void addAddress(String phone) throws Exception {
        assertEquals("1", post("add_address", "name", "张三", "phone", phone, "province", "浙江省", "city_name", "杭州市",
                "area", "西湖区", "detail_address", "文一西路 66 号").getString("code"));
    }

    /** Hands the screen's handler the answer its request would get (what 0 is a network failure). */
    protected static void reply(Activity screen, int what, String json) throws Exception {
        Field handler = screen.getClass().getDeclaredField("handler");
        handler.setAccessible(true);
        ((Handler) handler.get(screen)).obtainMessage(what, json).sendToTarget();
        settle();
    }

    /** The page a web screen was given (a WebView doesn't load here): its address's path and query, fetched from the replacement. */
    protected static String page(String url) {
        try (InputStream in = new URL(BACKEND.url() + url.replaceFirst("^\\w+://[^/]+/", "")).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    protected static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types digits on the pay password screen's number pad. */
    protected static void keys(Activity screen, String digits) {
        XKeyboardView pad = screen.findViewById(R.id.view_keyboard);
        for (char c : digits.toCharArray()) {
            pad.onKey(c, null);
        }
        settle();
    }

    /** A form POST to the replacement from outside the app (a web page, the worker's app, a payment platform), with token when one is given; answers the body. */
    protected static String send(String path, String token, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(BACKEND.url() + path).openConnection();
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Posts form params (k, v, k, v...) with the logged-in token, as the app (or a payment platform's notice) sends them; answers the JSON. */
    protected static JSONObject post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        return new JSONObject(send(path, MyHttpUtils.getToken(), form.toString()));
    }
}
