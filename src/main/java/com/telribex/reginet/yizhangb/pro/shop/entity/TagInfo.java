package com.telribex.reginet.yizhangb.pro.shop.entity;

/**
 * One value tag of a goods spec.
 */
public class TagInfo {

    private String text;

    /**
     * The text is the only data a tag has; ProperyTagAdapter shows it as is.
     */
    public TagInfo(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
