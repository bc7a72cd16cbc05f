/*
 * Drives the launched app through its first screens with real touch events and gathers every
 * ScreenCheck fault into one assertion at the end. The test taps the latest dialog's button and
 * moves on to MainActivity. For each of the four tabs it taps the tab and checks the window, then
 * taps each clickable view on that tab's fragment. Any dialog such a tap shows is checked, and any
 * activity it starts is checked once per class. touch scrolls the view into sight, lays the window
 * out again, records a tap that wouldn't reach the view, sends the events and lets time pass;
 * faults and seen are shared by all these steps.
 */
package com.telribex.reginet.yizhangb.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telribex.reginet.yizhangb.JobTest;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.ScreenCheck;
import com.telribex.reginet.yizhangb.program.main.ui.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The app on a phone of 360 x 740 dp, drawn as a device does: from the first screen, a touch on the
 * consent dialog, on each tab and on each control of the tab's page reaches every screen within three
 * touches of the start; each screen and dialog on the way shows its controls and texts whole, on the
 * screen and reached by a touch (ScreenCheck).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class ScreenWalkTest extends JobTest {

    /**
     * Every fault from every screen, each with a prefix naming where it was found.
     */
    private final List<String> faults = new ArrayList<>();
    /**
     * Class names of activities already launched, so each one is opened and checked once, however
     * many controls start it.
     */
    private final Set<String> seen = new HashSet<>();

    @Test
    public void screensWithinThreeTouchesOfTheStartFitAPhone() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity wel = launch(activityClass(intent), intent);
        View consent = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The consent dialog is checked while it still shows, before the tap on it.
        check("consent dialog", consent);
        touch(consent, find(consent, "同意"));
        MainActivity main = next(wel, MainActivity.class);
        View window = main.getWindow().getDecorView();
        // Tab i is paired with fragment_list entry i below, so this order must match that list.
        int[] tabs = {R.id.radiiobutton1, R.id.radiiobutton2, R.id.radiiobutton3, R.id.radiiobutton4};
        for (int i = 0; i < tabs.length; i++) {
            touch(window, main.findViewById(tabs[i]));
            check("tab " + (i + 1), window);
            List<View> controls = new ArrayList<>();
            // The controls are gathered once, before any of them is tapped, so views that a tap
            // adds later are not walked.
            controls(main.fragment_list.get(i).getView(), controls);
            for (View control : controls) {
                // The reset makes getLatestDialog return only a dialog opened by this touch.
                ShadowDialog.reset();
                touch(window, control);
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    check(ScreenCheck.name(control) + "'s dialog", dialog.getWindow().getDecorView());
                    dialog.dismiss();
                }
                // Taking the next started activity also removes it, so one control's intent isn't
                // seen again for the next control.
                Intent opened = shadowOf(main).getNextStartedActivity();
                if (opened != null && opened.getComponent() != null && seen.add(opened.getComponent().getClassName())) {
                    Activity screen = launch(activityClass(opened), opened);
                    check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
                    // The screen is finished right after its check; its own controls are never
                    // tapped.
                    screen.finish();
                }
                // Tapping the tab again after each control brings its page back if the control
                // moved elsewhere.
                touch(window, main.findViewById(tabs[i]));
            }
        }
        // Comparing the joined text with an empty string makes a failure print every fault, one
        // per line.
        assertEquals("", String.join("\n", faults));
    }

    private void check(String screen, View root) {
        for (String fault : ScreenCheck.faults(root)) {
            faults.add(screen + ": " + fault);
        }
    }

    private static void controls(View view, List<View> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText views are left out even when they have a listener.
        if (view.hasOnClickListeners() && !(view instanceof EditText)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                controls(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A finger's tap on the middle of view, brought onto the screen first where it scrolls; whatever view takes it. */
    private void touch(View window, View view) {
        // A view that isn't shown is skipped with neither a tap nor a fault.
        if (!view.isShown()) {
            return;
        }
        // Measure and layout then run at the window's current size, so the scrolled positions are
        // in place before they are read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        // A failed reach is recorded, but the tap is still sent to whatever view takes it.
        if (!ScreenCheck.reached(window, view)) {
            faults.add(ScreenCheck.name(view) + ": a touch doesn't reach it");
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Example: a 100 x 48 view at 20, 300 is tapped at x 70, y 324.
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart and with no movement between them, make a tap
        // rather than a drag.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        // frames drawn as time passes end the scrolls (a pager's move to its new page) that a touch starts
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Three frames with 300 ms of idle time after each give the main looper 900 ms in all.
        for (int i = 0; i < 3; i++) {
            window.draw(new Canvas(frame));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }
}
