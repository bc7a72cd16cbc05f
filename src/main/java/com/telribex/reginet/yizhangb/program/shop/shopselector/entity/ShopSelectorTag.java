/*
 * Pairs the text shown for one chosen spec value with its id; both are set once in the constructor
 * and have no setters, so a tag never changes.
 */
package com.telribex.reginet.yizhangb.program.shop.shopselector.entity;

/**
 * 已选的一个规格值：显示的文字和它的id
 */
public class ShopSelectorTag {

    private String text;
    private String id;

    public ShopSelectorTag(String text, String id) {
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
