/*
 * Click callback passing the view, a position and an extra integer tag.
 */
package com.telribex.reginet.yizhangb.program.base.interfaces;

import android.view.View;

public interface OnSecondItemClickListener {
    void itemClick(View view, int position, int tag);
}
