/*
 * Wraps the list of recharge discount tiers under the "data" key.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.util.List;

/** 充值优惠档位. */
public class YHDWJson {

    private List<YHDWTextItem> data;

    public List<YHDWTextItem> getData() {
        return data;
    }

}
