/*
 * Keeps the view holder it creates most recently, so callers can reach it through getHolder.
 * Per-item binding adds nothing to the base behavior.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.view.ViewGroup;

import xyz.zpayh.adapter.BaseMultiAdapter;
import xyz.zpayh.adapter.BaseViewHolder;

public class AttrsSelectAdapter extends BaseMultiAdapter {

    private BaseViewHolder holder;

    @Override
    public void bind(BaseViewHolder holder, int layoutId) {

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        holder = super.onCreateViewHolder(parent,layoutId);
        return holder;
    }

    /**
     * Returns null until onCreateViewHolder has run. After several creations, only the latest
     * holder is kept.
     */
    public BaseViewHolder getHolder(){
        return holder;
    }
}
