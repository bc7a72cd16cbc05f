/*
 * Callback contract for service lists, reporting a row tap and an onNowYYClick tap by list
 * position.
 */
package com.telribex.reginet.yizhangb.program.home.service.interfaces;

public interface ServiceNowListener {

    void onItemClick(int pos);
    void onNowYYClick(int pos);
}
