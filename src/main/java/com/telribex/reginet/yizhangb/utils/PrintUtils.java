package com.telribex.reginet.yizhangb.utils;

/**
 * Lines text up in receipt-style columns: the first two columns have a fixed width (a Chinese
 * character takes two places), the third follows them.
 */
public class PrintUtils {
    private static final int LEFT_WIDTH = 16;
    private static final int MIDDLE_WIDTH = 8;

    public static String printThreeData(String left, String middle, String right) {
        StringBuilder sb = new StringBuilder();
        appendColumn(sb, left, LEFT_WIDTH);
        appendColumn(sb, middle, MIDDLE_WIDTH);
        return sb.append(right).toString();
    }

    /** The text, then spaces up to width; one space at least when the text is wider. */
    private static void appendColumn(StringBuilder sb, String text, int width) {
        // Chars below 0x80 take one place; every other char takes two, not only Chinese ones.
        sb.append(text);
        int used = 0;
        for (char c : text.toCharArray()) {
            used += c < 0x80 ? 1 : 2;
        }
        // do-while, so columns are always split by at least one space. "abc" at width 16 gets 13
        // spaces, "中文" gets 12, text 20 wide gets one.
        do {
            sb.append(' ');
        } while (++used < width);
    }
}
