/*
 * A single goods line on the order confirmation screen, with every field and behaviour taken from
 * ShoppingCarUnifyBean.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShoppingCarUnifyBean;

/**
 * 确认订单里的一件商品: the same row as the current ShoppingCarUnifyBean.
 */
public class FoodSureBean extends ShoppingCarUnifyBean {

    /**
     * Passes all seven strings through unchanged, in the parent's parameter order.
     */
    public FoodSureBean(String count, String goods_name, String goods_id, String spec_id, String spec_str, String price, String image_url) {
        super(count, goods_name, goods_id, spec_id, spec_str, price, image_url);
    }
}
