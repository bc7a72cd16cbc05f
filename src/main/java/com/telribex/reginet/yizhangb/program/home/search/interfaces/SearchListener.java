/*
 * Implemented in SearchActivity, which cuts the given entry out of the comma-joined stored history
 * and redraws the list.
 */
package com.telribex.reginet.yizhangb.program.home.search.interfaces;

/**
 * 搜索历史条目的删除回调
 */
public interface SearchListener {

    void delete_history_item(String search_item);
}
