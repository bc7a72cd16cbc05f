package com.telribex.reginet.yizhangb.utils;

import java.util.regex.Pattern;

public class MyStringUtil {
    // Mainland mobile number: 11 digits starting with 1 and a second digit 3-9.
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean checkPhone(String phone) {
        // Surrounding spaces are trimmed before matching; null is false.
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }
}
