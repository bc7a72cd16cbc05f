/*
 * Puts the text on the system clipboard as a plain-text clip labelled "text", replacing the
 * current clip.
 */
package com.telribex.reginet.yizhangb.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 复制到剪切板
 */
public class CopyUtil {

    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", content));
    }
}
