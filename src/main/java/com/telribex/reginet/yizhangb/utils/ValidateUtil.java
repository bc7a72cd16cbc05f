package com.telribex.reginet.yizhangb.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class ValidateUtil {

    /** 车牌号: a province character, a letter, then 5 letters/digits (6 for new-energy plates). */
    public static boolean isCarNo(String carNo) {
        // 7 or 8 characters in all; letters must be upper-case and nothing is trimmed.
        return carNo != null && Pattern.matches("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$", carNo);
    }
}
