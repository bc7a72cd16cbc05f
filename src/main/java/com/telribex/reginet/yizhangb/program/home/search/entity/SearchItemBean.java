/*
 * A search history entry for a multi-item adapter that binds itself to an item_search_history row.
 * It shows its text and passes that text to the SearchListener when the row's delete icon is
 * tapped.
 */
package com.telribex.reginet.yizhangb.program.home.search.entity;

import android.view.View;
import android.widget.ImageView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.search.interfaces.SearchListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class SearchItemBean implements IMultiItem {

    /**
     * Read when the delete icon is tapped, so the listener receives any value set through
     * setSearch_item after binding.
     */
    private String search_item;
    private SearchListener searchListener;

    public SearchItemBean(String item, SearchListener listener) {
        this.search_item = item;
        this.searchListener = listener;
    }

    public String getSearch_item() {
        return search_item;
    }

    public void setSearch_item(String search_item) {
        this.search_item = search_item;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_search_history;
    }

    @Override
    public void convert(BaseViewHolder viewHolder) {
        viewHolder.setText(R.id.tv_item_search_history, search_item);
        ImageView ivSearch = viewHolder.find(R.id.iv_item_search_history_delete);
        // Each convert sets a new listener, replacing the one left from the row's previous item.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("点击删除按钮");
                searchListener.delete_history_item(search_item);
            }
        });
    }

    @Override
    public int getSpanSize() {
        return 0;
    }
}
