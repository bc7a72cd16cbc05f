/*
 * Declares an empty entity class that holds no data and has no behaviour.
 */
package com.telribex.reginet.yizhangb.pro.shop.entity;

public class JingpinEntity{
}
