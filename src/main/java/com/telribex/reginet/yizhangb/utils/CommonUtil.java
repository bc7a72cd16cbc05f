/*
 * Holds shared helpers for screens: login state from the stored token, closing the login-flow
 * screens, reading trimmed text, a price input filter, and time and number formatting.
 */
package com.telribex.reginet.yizhangb.utils;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.program.base.constant.SPkey;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginBindPhoneActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginForgetPwdActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginSignUpActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginUpdatePwdActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithPwdActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CommonUtil {

    /** Logged in means a token has been saved. */
    public static boolean checkLogin(Context context) {
        // Any stored TOKEN value other than SPkey.DEFAUL counts as logged in.
        return !SPkey.DEFAUL.equals(SaveOrDeletePrefrence.look(context, SPkey.TOKEN));
    }

    /** Closes the other login screens still open once a login has succeeded. */
    public static void removeLogin() {
        Class<?>[] screens = {LoginWithPwdActivity.class, LoginSignUpActivity.class, LoginBindPhoneActivity.class,
                LoginForgetPwdActivity.class, LoginUpdatePwdActivity.class};
        for (Class<?> screen : screens) {
            // A null from ActivityCollector is skipped, so only screens found there are finished.
            Activity activity = ActivityCollector.getActivity(screen);
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static String getText(TextView textView) {
        // Trimming means hasText treats whitespace-only text as empty.
        return textView.getText().toString().trim();
    }

    /** True when the view holds some non-blank text. */
    public static boolean hasText(TextView textView) {
        return getText(textView).length() > 0;
    }

    /** Lets the field take a price: digits and one point with at most {@code digits} decimals. */
    public static void setPriceMode(EditText editText, final int digits) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Builds the text the field would hold after this edit: the kept start of dest,
                // the inserted source, then the rest of dest.
                String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                        + dest.subSequence(dend, dest.length());
                int point = result.indexOf('.');
                // Returning "" drops the edit and null accepts it. With digits 2, ".5" is refused
                // (point first), "1.2.3" is refused (second point), and "12.345" is refused
                // (length 6 - point 2 - 1 = 3 decimals > 2).
                if (point == 0 || (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > digits))) {
                    return "";
                }
                return null;
            }
        }});
    }

    /** "yyyy-MM-dd HH:mm:ss" to milliseconds; null when the text does not parse. */
    public static Long timeString2Long(String time) {
        try {
            // Parsed in the device's default time zone. A null text throws NullPointerException
            // inside parse, which is caught and gives null.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Seconds as "HH:mm:ss". */
    public static String formatDateTime(long seconds) {
        // Each unit is padded to two digits: 3725 gives "01:02:05". Hours do not wrap at 24, so
        // 90000 gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    public static String formatDoubleOne(double value) {
        // Rounds to one decimal with a point separator, for example 3.14159 gives "3.1".
        return String.format(Locale.CHINA, "%.1f", value);
    }

    /** Keeps only the digits, e.g. "+86 138-0000-0000" gives "8613800000000". */
    public static String getNum(String text) {
        return text.replaceAll("[^0-9]", "");
    }
}
