package com.telribex.reginet.yizhangb.pro.firstPage.adapter;

import android.content.Context;

import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.RvListener;

import java.util.List;

/**
 * 左侧分类列表 of the goods page (SecondFragment0): the same list as SortAdapter.
 */
public class SortAdapter0 extends SortAdapter {

    /**
     * Adds no behaviour; the list, highlight and clicks all come from SortAdapter.
     */
    public SortAdapter0(Context context, List<String> list, RvListener listener) {
        super(context, list, listener);
    }
}
