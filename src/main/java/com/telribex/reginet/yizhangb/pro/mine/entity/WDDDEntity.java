/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

public class WDDDEntity {
}
