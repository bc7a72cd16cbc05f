/*
 * Holds one shopping list entry (id, name, quantity, unit price) to be sent as JSON to the order
 * page.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

/** 购物清单中的一项 (id, 名称, 数量, 单价), 以 JSON 传给下单页 */
public class ToServiceJson {

    private String id;
    private String name;
    private String num;
    private String price;

    public ToServiceJson(String id, String name, String num, String price) {
        this.id = id;
        this.name = name;
        this.num = num;
        this.price = price;
    }

    public String getId() {
        return id;
    }

    /**
     * Only the quantity can change after construction; id, name and price stay fixed.
     */
    public void setNum(String num) {
        this.num = num;
    }
}
