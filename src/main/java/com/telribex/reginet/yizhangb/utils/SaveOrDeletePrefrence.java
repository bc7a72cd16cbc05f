package com.telribex.reginet.yizhangb.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telribex.reginet.yizhangb.program.base.constant.SPkey;

/**
 * String values in the app's SharedPreferences store (SPkey.SpName). A key that was never saved
 * reads as "defaul" (SPkey.DEFAUL), which is what callers compare against.
 */
public class SaveOrDeletePrefrence {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SPkey.SpName, Context.MODE_PRIVATE);
    }

    public static void save(Context context, String key, String value) {
        // apply writes to disk in the background; a look right after already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static String look(Context context, String key) {
        // Missing keys give "defaul"; a saved empty string comes back as "".
        return sp(context).getString(key, SPkey.DEFAUL);
    }

    public static void delete(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static boolean isHave(Context context, String key) {
        // True even when the saved value is empty or "defaul", unlike hasSavedValue.
        return sp(context).contains(key);
    }

    /** True when key holds a saved value (neither empty nor "defaul"). */
    public static boolean hasSavedValue(Context context, String key) {
        String value = look(context, key);
        return !TextUtils.isEmpty(value) && !SPkey.DEFAUL.equals(value);
    }
}
