/*
 * Runs the app screen by screen in one test method. Each started activity is built and brought to
 * resumed, given time to load, printed and optionally tapped, and the activity it starts becomes
 * the next screen. The backend address, proxy routing and click text are global settings made
 * before the first screen; the finally block undoes the proxy and stops the backend.
 */
package com.telribex.reginet.yizhangb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import backend.Backend;

/**
 * The start command (see README): launches the app as a phone would, the application and then the
 * manifest's launcher activity, against the backend replacement on a local port, and prints each
 * screen it reaches with the visible texts of its views. -Dclick="text" taps, on each screen or
 * dialog, the view showing that text (e.g. the privacy dialog's "agree").
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the system choose a free port; the three properties pass that address to the
        // app before the first screen is built.
        Backend backend = Backend.start(0);
        System.setProperty("service.url", backend.url());
        System.setProperty("service.url0", backend.url());
        System.setProperty("serve.url", backend.url());
        // AMap's web service (the region lookup MyHttpUtils makes) is answered by the replacement
        ProxySelector system = ProxySelector.getDefault();
        URI base = URI.create(backend.url());
        Proxy toBackend = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(base.getHost(), base.getPort()));
        // Only requests to restapi.amap.com go to the backend as an HTTP proxy; every other host
        // is reached directly, and failed proxy connections are ignored.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("restapi.amap.com".equals(uri.getHost()) ? toBackend : Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            String click = System.getProperty("click");
            // Stops after ten screens, when a screen starts nothing, or when the started intent
            // names no component, meaning it targets another app and cannot be built here.
            for (int screen = 0; intent != null && screen < 10; screen++) {
                if (intent.getComponent() == null) {
                    System.out.println("== asks outside the app: " + intent);
                    break;
                }
                Activity activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                settle();
                // The latest dialog may belong to an earlier screen, so it is printed and tapped
                // only while it is still showing; in that case the tap goes to the dialog and not
                // the activity.
                Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("== " + activity.getClass().getName());
                print(activity.getWindow().getDecorView());
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("== dialog");
                    print(dialog.getWindow().getDecorView());
                    if (click != null) tap(dialog.getWindow().getDecorView(), click);
                } else if (click != null) {
                    tap(activity.getWindow().getDecorView(), click);
                }
                settle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            // Restored even when a screen throws, so later tests in the same JVM get the default
            // selector and no running backend.
            ProxySelector.setDefault(system);
            backend.stop();
        }
    }

    /** Lets the main looper run its posted work, including what the network threads hand back. */
    private static void settle() throws InterruptedException {
        // Each of the thirty rounds advances the looper clock 500 ms and sleeps 50 ms of real
        // time: 15 s of scheduled work, and about 1.5 s for network threads to post back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        // An invisible view hides its whole subtree, and only TextViews that hold text are
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            System.out.println("  (tapped \"" + text + "\")");
            // performClick's result decides whether the depth-first search stops. A matching view
            // with no click listener returns false, so later matches are still tried, and each one
            // is logged as tapped.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
