/*
 * Declares the callback that receives a product's specification groups for showing in a dialog.
 */
package com.telribex.reginet.yizhangb.program.shop.shopselector.interfaces;

import com.telribex.reginet.yizhangb.program.shop.entity.ShopDetailInfoJson;

import java.util.List;


public interface CcommodityPresenterInterface {
    void showDialog(List<ShopDetailInfoJson.DataBean.SpecListBeanX> data);
}
