/*
 * Callback contract through which a list reports taps on a row's address, phone or whole item,
 * each with the row position.
 */
package com.telribex.reginet.yizhangb.program.home.service.interfaces;

import android.view.View;

public interface OnCarStoreClickInterface {

    void onAddress(View v, int pos);

    void onPhone(View v, int pos);

    void onItemClick(View v, int pos);
}
