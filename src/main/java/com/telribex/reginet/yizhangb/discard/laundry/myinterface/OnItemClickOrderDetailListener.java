/*
 * Callback through which a list reports a click on a view together with the position of its row.
 */
package com.telribex.reginet.yizhangb.discard.laundry.myinterface;

import android.view.View;

//废弃类
public interface OnItemClickOrderDetailListener {

    public void onClickListener(View v, int position);

}
