/*
 * Declares four row callbacks: two receive an int and a TextView, one receives only an int, and
 * one receives an int and a boolean.
 */
package com.telribex.reginet.yizhangb.pro.mine.myinterface;

import android.widget.TextView;

public interface GWCOnItemClick {
    void GWCOnItemClickjia(int i, TextView text);
    void GWCOnItemClickjian(int i, TextView text);
    void GWCOnItemClickdel(int i);
    void GWCOnItemClickxuan(int i, boolean xuanz);
}
