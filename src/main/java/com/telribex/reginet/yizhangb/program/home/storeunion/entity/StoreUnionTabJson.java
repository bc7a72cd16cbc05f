/*
 * Holds a bare list of strings under data, with no nested bean; getData returns null until setData
 * or reflection fills it.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.entity;

import java.util.List;

public class StoreUnionTabJson {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
