/*
 * Keeps up to six password characters in a buffer and draws them in six boxes, either masked or in
 * the clear. Input arrives only through appendPassword, deletePassword and clearPassword. Each of
 * these ends in changed(), which redraws the boxes and then notifies the listener. A tap on the
 * view does not edit anything; it only calls beforeInput with the next position to fill.
 */
package com.telribex.reginet.yizhangb.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six boxes for a numeric pay password. Digits come from outside (appendPassword, e.g. from
 * XKeyboardView); a tap on the boxes asks the listener's beforeInput first.
 */
public class GridPasswordView extends LinearLayout {
    private static final int LENGTH = 6;
    private static final String MASK = "●";

    /**
     * Box i shows character i of password, or nothing once i reaches the password's length.
     */
    private final TextView[] boxes = new TextView[LENGTH];
    private final StringBuilder password = new StringBuilder();
    private boolean passwordVisible = false;
    private OnPasswordChangedListener listener;

    public interface OnPasswordChangedListener {
        /** After every change, with the digits so far. */
        void onTextChanged(String psw);

        /** Before input at position pos starts; return true to go on. */
        boolean beforeInput(int pos);

        /** When all six digits are in. */
        void onInputFinish(String psw);
    }

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // One border drawable is built here, and each box gets its own copy through newDrawable.
        GradientDrawable border = new GradientDrawable();
        border.setStroke(1, Color.LTGRAY);
        border.setColor(Color.WHITE);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(20);
            box.setBackground(border.getConstantState().newDrawable());
            // Width 0 with weight 1 splits the row into six equal boxes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            boxes[i] = box;
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed is the next empty box: 0 when nothing has been typed, 6
                    // when the password is full.
                    listener.beforeInput(password.length());
                }
            }
        });
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public void appendPassword(String text) {
        int before = password.length();
        for (char c : text.toCharArray()) {
            // Characters past the sixth are dropped. For example, "12" with five characters
            // already typed adds only "1". The characters are not checked to be digits.
            if (password.length() < LENGTH) {
                password.append(c);
            }
        }
        // If nothing was added, for example because the password was already full or the text was
        // empty, no redraw or callback happens.
        if (password.length() != before) {
            changed();
        }
    }

    public void deletePassword() {
        if (password.length() > 0) {
            password.deleteCharAt(password.length() - 1);
            changed();
        }
    }

    public void clearPassword() {
        password.setLength(0);
        // Unlike append and delete, this notifies the listener even when the password was already
        // empty.
        changed();
    }

    public String getPassWord() {
        return password.toString();
    }

    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        show();
    }

    public void togglePasswordVisibility() {
        setPasswordVisibility(!passwordVisible);
    }

    private void changed() {
        show();
        if (listener != null) {
            listener.onTextChanged(password.toString());
            // onInputFinish follows onTextChanged on every change that leaves six characters, not
            // only on the first one.
            if (password.length() == LENGTH) {
                listener.onInputFinish(password.toString());
            }
        }
    }

    private void show() {
        for (int i = 0; i < LENGTH; i++) {
            // Shows the real character when visible, MASK when hidden, and an empty box past the
            // password's length.
            boxes[i].setText(i < password.length() ? (passwordVisible ? String.valueOf(password.charAt(i)) : MASK) : "");
        }
    }
}
