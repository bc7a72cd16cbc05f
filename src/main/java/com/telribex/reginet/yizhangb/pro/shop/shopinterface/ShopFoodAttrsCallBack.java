/*
 * Callback contract for food attribute choice: item lists with a name, refresh and completion
 * results, and parent names.
 */
package com.telribex.reginet.yizhangb.pro.shop.shopinterface;

import java.util.List;

public interface ShopFoodAttrsCallBack {
  void changeData(List<String> items, String name);

  void refreshSuccess(String first, String second);

  void completeAttrs(String first, String second, String third);

  void parentName(String name);
}
