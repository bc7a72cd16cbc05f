/*
 * Callback that receives a tapped sign-in cell's position and day number.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.sign.interfaces;

public interface OnSignClickListener {
    void onItemClick(int position, int day);
}
