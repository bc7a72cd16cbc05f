/*
 * Holds the list of car colour names under data.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import java.util.List;

/** 车身颜色选项 */
public class CarColor {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
