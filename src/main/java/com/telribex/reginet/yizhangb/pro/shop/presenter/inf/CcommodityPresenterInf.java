/*
 * Presenter contract whose single method asks for a dialog to be shown.
 */
package com.telribex.reginet.yizhangb.pro.shop.presenter.inf;

public interface CcommodityPresenterInf {
  void showDialog();
}
