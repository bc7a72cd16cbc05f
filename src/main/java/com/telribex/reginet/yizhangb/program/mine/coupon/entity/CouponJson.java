/*
 * Gson target for the user's coupon wallet. The reply is split into two lists of the same DataBean
 * shape: data for coupons that can be used and unable for those that cannot. Each coupon also
 * carries a list of rule lines, modelled as RulesBean so each entry shows its text through
 * toString. IntegralSignRuleJson reuses DataBean for the coupons attached to the sign-in rule.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.entity;

import java.io.Serializable;
import java.util.List;

/** The user's coupons: usable ones in data, unusable ones in unable. */
public class CouponJson {

    private List<DataBean> data;
    /**
     * Either list is null rather than empty when the reply omits it, because Gson leaves missing
     * fields unset.
     */
    private List<DataBean> unable;

    public List<DataBean> getData() {
        return data;
    }

    public List<DataBean> getUnable() {
        return unable;
    }

    public static class DataBean implements Serializable {

        private String ucid;
        private String cid;
        private String title;
        private String type;
        private String price;
        private String condition_price;
        private String percent;
        private String creat_time;
        private String expire_date;
        private String state;
        private String get_way;
        private String is_new;
        private String service_or_shop;
        private String sign_day;
        private List<RulesBean> rules;

        public String getUcid() {
            return ucid;
        }

        public String getCid() {
            return cid;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        /**
         * type is the only field with a setter, so code can change a coupon's type after parsing.
         * Every other field comes only from the JSON.
         */
        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public String getCondition_price() {
            return condition_price;
        }

        public String getPercent() {
            return percent;
        }

        public String getCreat_time() {
            return creat_time;
        }

        public String getExpire_date() {
            return expire_date;
        }

        public String getState() {
            return state;
        }

        public String getGet_way() {
            return get_way;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getService_or_shop() {
            return service_or_shop;
        }

        public String getSign_day() {
            return sign_day;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public static class RulesBean implements Serializable {

            private String rule;

            public String getRule() {
                return rule;
            }

            /**
             * Returns the rule text itself, so anything that renders entries through toString
             * shows the rule. Returns null if the entry had no rule key.
             */
            @Override
            public String toString() {
                return rule;
            }
        }
    }
}
