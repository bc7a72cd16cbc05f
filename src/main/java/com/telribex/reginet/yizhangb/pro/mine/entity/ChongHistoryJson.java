/*
 * Read-only shape of a reply with an int code and a list of ChongHistoryEntity items.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.util.List;

/** 充值记录. */
public class ChongHistoryJson {

    private int code;
    private List<ChongHistoryEntity> data;

    public int getCode() {
        return code;
    }

    public List<ChongHistoryEntity> getData() {
        return data;
    }

}
