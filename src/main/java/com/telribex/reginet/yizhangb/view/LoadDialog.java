/*
 * Shows one loading dialog through a static reference to it. show() first closes whatever dialog
 * is open, then opens a new one only for a live Activity. dismiss() always clears the static
 * reference, so a later show() starts fresh.
 */
package com.telribex.reginet.yizhangb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app's one loading dialog: a spinner with a message. show() replaces any dialog still open;
 * dismiss() closes the open one whatever context is passed. A dialog needs an Activity window,
 * so show() with a non-Activity context (the Application) shows nothing.
 */
public class LoadDialog extends Dialog {
    /**
     * The single dialog currently open, or null. It is shared by every caller across the app.
     */
    private static LoadDialog loadDialog;

    private LoadDialog(Context context, String message, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding of 16dp converted to pixels. On a density-2.0 screen this is 32px, with twice
        // that on the left and right.
        int pad = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad * 2, pad, pad * 2, pad);
        GradientDrawable background = new GradientDrawable();
        // Black at alpha 0xCC, roughly 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        text.setPadding(0, pad / 2, 0, 0);
        layout.addView(text);
        setContentView(layout);
        // With the window background transparent, only the rounded dark layout is visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(Context context, String message) {
        show(context, message, true);
    }

    public static void show(Context context, String message, boolean cancelable) {
        // Closing first means two quick calls never leave two dialogs on screen.
        dismiss(context);
        // Adding a dialog window to a finishing Activity is avoided by returning here, which
        // leaves no dialog open.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        loadDialog = new LoadDialog(context, message, cancelable);
        loadDialog.show();
    }

    public static void dismiss(Context context) {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
        // The reference is cleared even when the dialog was already hidden, for example after the
        // user cancelled it.
        loadDialog = null;
    }
}
