/*
 * Wraps the library's multi-type adapter so that the view holder created most recently can be read
 * back through getHolder.
 */
package com.telribex.reginet.yizhangb.program.shop.shopselector.adapter;

import android.view.ViewGroup;

import xyz.zpayh.adapter.BaseMultiAdapter;
import xyz.zpayh.adapter.BaseViewHolder;


public class ShopSelectorAdapter extends BaseMultiAdapter{
    private BaseViewHolder holder;
    public ShopSelectorAdapter() {
        super();
    }

    @Override
    public void bind(BaseViewHolder holder, int position) {

    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the latest holder is kept, and each new creation overwrites it, so getHolder
        // returns null until a holder is created.
        holder = super.onCreateViewHolder(parent, viewType);
        return holder;
    }
    public BaseViewHolder getHolder(){
        return holder;
    }
}
