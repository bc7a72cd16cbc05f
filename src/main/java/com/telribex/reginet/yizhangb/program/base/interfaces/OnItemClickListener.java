/*
 * Click callback receiving the clicked view and its position index.
 */
package com.telribex.reginet.yizhangb.program.base.interfaces;

import android.view.View;

public interface OnItemClickListener {
    void itemClick(View view, int position);
}
