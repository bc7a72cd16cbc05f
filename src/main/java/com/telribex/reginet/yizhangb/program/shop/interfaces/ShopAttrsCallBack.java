/*
 * Declares five callbacks through which a goods-attribute picker reports the chosen price entry,
 * the selected attribute values with a quantity, a parent id, a refreshed id and price, and a
 * finished operation.
 */
package com.telribex.reginet.yizhangb.program.shop.interfaces;

import com.telribex.reginet.yizhangb.program.shop.entity.ShopGetGoodPriceJson;

import java.util.List;

/**
 * 购物车中加商品属性
 */

public interface ShopAttrsCallBack {
    void selectAttrs(ShopGetGoodPriceJson.DataBean data);       //选定

    void changeData(List<String> attrsDatas, String goodNum);   //选中的属性数据和商品数量

    void parentName(String parentId);          //属性名称的  title

    void refreshSuccess(String id, String price);

    void completeAttrs(String caozuoType, String mgoodsNum, String mgoodsId);
}
