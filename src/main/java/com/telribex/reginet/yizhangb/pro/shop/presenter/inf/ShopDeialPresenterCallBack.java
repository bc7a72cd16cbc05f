/*
 * Callback contract for shop detail: new item lists with a name, refresh results, parent names and
 * completion.
 */
package com.telribex.reginet.yizhangb.pro.shop.presenter.inf;

import java.util.List;

public interface ShopDeialPresenterCallBack {
  void changeData(List<String> items, String name);

  void refreshSuccess(String first, String second);

  void parentName(String name);

  void complete(String result);
}
