/*
 * Hashes the UTF-8 bytes of a string with SHA-1 and returns the digest as 40 lower-case hex
 * characters.
 */
package com.telribex.reginet.yizhangb.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 for the request "sign" values: lower-case hex, like MD5Utils.
 */
public class EncryptUtils {

    public static String encryptSHA1ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8"));
            return toHex(digest);
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // The platform must support SHA-1 and UTF-8, so these exceptions only turn into an
            // unchecked error.
            throw new IllegalStateException(e);
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Writes two digits per byte, high half first. Byte 0xAB gives 'a' then 'b', and 0x05
            // gives "05", so leading zeros are kept.
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
