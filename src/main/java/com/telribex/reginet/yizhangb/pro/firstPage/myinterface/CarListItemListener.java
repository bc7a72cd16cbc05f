package com.telribex.reginet.yizhangb.pro.firstPage.myinterface;

import android.view.View;

/**
 * 车辆列表条目的点击: set as default, edit, or pick the car.
 */
public interface CarListItemListener {

    /**
     * Each callback gets the clicked view and the row's adapter position.
     */
    void itemDefaultCar(View view, int position);

    void itemEditCar(View view, int position);

    void itemClick(View view, int position);
}
