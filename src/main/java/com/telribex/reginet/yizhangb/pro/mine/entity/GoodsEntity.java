/*
 * Holds the mutable state of one goods entry: a selected flag, a quantity and a unit price. They
 * start as unselected, 0 and 100.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

public class GoodsEntity {

    private boolean xuanzhong = false;
    private int num = 0;
    /**
     * Stays 100 until setPrice is called. As a double, totals built from it can carry binary
     * rounding error.
     */
    private double price = 100;

    public GoodsEntity() {
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean isXuanzhong() {
        return xuanzhong;
    }

    public void setXuanzhong(boolean xuanzhong) {
        this.xuanzhong = xuanzhong;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
