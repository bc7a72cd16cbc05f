/*
 * Models a welfare reply: one DataBean under data carries three lists, vip_coupons, new_coupons
 * and rules. The two coupon classes hold the same five String fields but are separate types, so a
 * list of one cannot be used where the other is expected without copying. Each rule entry pairs a
 * title with a list of rule lines.
 */
package com.telribex.reginet.yizhangb.program.home.welfare.entity;

import java.io.Serializable;
import java.util.List;

public class WelfareJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The three lists have getters only, so from outside they can be filled solely by reflection,
     * and each reads as null until it is filled.
     */
    public static class DataBean {
        private List<VipCouponsBean> vip_coupons;
        private List<RulesBean> rules;
        private List<NewCouponsBean> new_coupons;

        public List<VipCouponsBean> getVip_coupons() {
            return vip_coupons;
        }

        public List<RulesBean> getRules() {
            return rules;
        }

        public List<NewCouponsBean> getNew_coupons() {
            return new_coupons;
        }

        /**
         * percent and price are Strings, so any discount math needs parsing first. title, type and
         * price have setters, while expire_time and percent have getters only.
         */
        public static class NewCouponsBean {
            private String title;
            private String expire_time;
            private String type;
            private String percent;
            private String price;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPercent() {
                return percent;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * The only type here that implements Serializable, so a rule entry can go into a Bundle or
         * Intent extra as a whole, while the coupon beans cannot.
         */
        public static class RulesBean implements Serializable {
            private String title;
            private List<String> rule;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<String> getRule() {
                return rule;
            }
        }

        /**
         * Matches NewCouponsBean field for field, with setters on the same three fields.
         */
        public static class VipCouponsBean {
            private String title;
            private String expire_time;
            private String type;
            private String percent;
            private String price;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getExpire_time() {
                return expire_time;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPercent() {
                return percent;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
