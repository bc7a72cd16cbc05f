/*
 * Callback with two methods, each receiving a row position and the TextView that shows that row's
 * number, so the receiver can update the count in place.
 */
package com.telribex.reginet.yizhangb.discard.laundry.myinterface;

import android.widget.TextView;

//废弃类
public interface OnItemClickShoppingCarListener {

    public void OnItemClickJia(int position, TextView numTv);

    public void OnItemClickJian(int position, TextView numTv);

}
