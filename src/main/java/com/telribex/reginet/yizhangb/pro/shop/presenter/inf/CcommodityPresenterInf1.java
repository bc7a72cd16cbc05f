/*
 * Presenter contract whose single method shows a dialog built from the given food spec list.
 */
package com.telribex.reginet.yizhangb.pro.shop.presenter.inf;

import com.telribex.reginet.yizhangb.pro.shop.entity.FoodDetailInfoJson;

import java.util.List;

public interface CcommodityPresenterInf1 {
  void showDialog(List<FoodDetailInfoJson.DataBean.SpecListBeanX> specList);
}
