package com.telribex.reginet.yizhangb.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a UTF-8 string as 32 lower-case hex digits (callers upper-case it themselves where
 * they need to).
 */
public class MD5Utils {

    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // Same helper as SHA-1: lower-case, two digits per byte, so 32 digits for MD5's 16
            // bytes. A null text throws.
            return EncryptUtils.toHex(digest);
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
