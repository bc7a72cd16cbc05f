/*
 * Gson target for the sign-in rule reply. data holds the rule text and the coupons given out for
 * signing in, parsed with CouponJson's DataBean so they share its fields and rule list.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.sign.entity;

import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CouponJson;

import java.util.List;

/** Reply of SignRule: the sign-in rule text and its gift coupons. */
public class IntegralSignRuleJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String rule;
        private List<CouponJson.DataBean> coupons;

        public String getRule() {
            return rule;
        }

        public List<CouponJson.DataBean> getCoupons() {
            return coupons;
        }
    }
}
