package com.telribex.reginet.yizhangb.pro.firstPage.entity;

/**
 * 预约下单的回复. Its caller reads the order fields straight from the JSON and only parses the
 * reply into this type, so it declares none.
 */
public class YuyueJson {
}
