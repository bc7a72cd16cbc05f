package com.telribex.reginet.yizhangb.pro.shop.entity;

/**
 * A chosen spec value: its text and its id.
 */
public class FoodTag {

    private String text;
    private String id;

    /**
     * Text comes first, then id. Both are Strings, so swapping them still compiles.
     */
    public FoodTag(String text, String id) {
        this.text = text;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }
}
