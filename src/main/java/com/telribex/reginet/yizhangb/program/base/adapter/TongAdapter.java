package com.telribex.reginet.yizhangb.program.base.adapter;

import xyz.zpayh.adapter.BaseMultiAdapter;
import xyz.zpayh.adapter.BaseViewHolder;

/**
 * 通用适配器: each item is an IMultiItem that names its own layout and binds its own row, so
 * one adapter serves every list. Subclasses add row listeners in convert after calling super.
 */
public class TongAdapter extends BaseMultiAdapter {

    /**
     * Nothing is bound here; each item's convert draws its own row.
     */
    @Override
    public void bind(BaseViewHolder holder, int layoutRes) {
    }
}
