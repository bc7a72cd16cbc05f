/*
 * Listener called with the FlowTagLayout, the tapped view and its position when a tag is clicked.
 */
package com.telribex.reginet.yizhangb.pro.shop.shopinterface;

import android.view.View;

import com.telribex.reginet.yizhangb.view.pageindicator.FlowTagLayout;

public interface OnTagClickListener {
  void onItemClick(FlowTagLayout parent, View view, int position);
}
