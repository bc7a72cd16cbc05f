package com.telribex.reginet.yizhangb.program.home.scan.entity;

/** The old gift QR's coupon package: the same shape as GivingCoupon. */
public class GivingCouponOld extends GivingCoupon {
}
