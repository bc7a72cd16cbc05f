/*
 * Declares the callbacks a cart item list hands back to its host, each keyed by the item's
 * position; two of them also receive a TextView.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.interfaces;

import android.widget.TextView;

public interface ShoppingCarOnItemClick {
    public void GWCOnItemClickxuan(int pos, boolean ischeck);//选中
    public void GWCOnItemClick(int pos);//整个item
    public void GWCOnItemClickjian(final int pos, TextView sumPirce);//减
    public void GWCOnItemClickjia(final int pos, TextView sumPirce);//加
    public void GWCOnItemClickdel(int position);//删除
}
