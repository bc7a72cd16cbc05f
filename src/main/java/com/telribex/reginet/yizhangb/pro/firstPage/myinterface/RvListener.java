package com.telribex.reginet.yizhangb.pro.firstPage.myinterface;

/**
 * 列表条目的点击: the row (view id and position), its booking button and its +/- buttons.
 */
public interface RvListener {

    void onItemClick(int id, int position);

    void onNowYYClick(int position);

    /**
     * The price is passed as text, exactly as the row holds it.
     */
    void onADDClick(int position, String price);

    void onDelClick(int position, String price);
}
