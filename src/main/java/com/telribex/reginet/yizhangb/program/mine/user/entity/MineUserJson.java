/*
 * Holds the profile reply. It has a single data object with the user's name, phone, avatar,
 * membership flags, balance, points, coupon and card counts, sign-in details and unionid, all kept
 * as strings. The class is Serializable so that MineUserInfoActivity can receive the whole reply
 * through its "user" intent extra. The field names match the reply's JSON keys, so renaming a
 * field means it is no longer filled.
 */
package com.telribex.reginet.yizhangb.program.mine.user.entity;

import java.io.Serializable;

/** Reply of LoadMineData: the logged-in user. */
public class MineUserJson implements Serializable {

    /**
     * Null when the reply has no data object; readers such as MineUserInfoActivity check for this
     * before using it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * This class must also stay Serializable. Java serialization fails on any non-transient field
     * whose type is not serializable, and this class is such a field of the outer one.
     */
    public static class DataBean implements Serializable {

        private String username;
        private String phone;
        private String image;
        private String vip;
        private String is_sign;
        private String hmy_vip;
        private String yu_e;
        private String integral;
        private String coupon_number;
        private String card_number;
        /**
         * MineUserInfoActivity treats a non-empty value here as meaning that WeChat is already
         * bound.
         */
        private String unionid;
        private String sign_day;
        private String sign_time;

        public String getUsername() {
            return username;
        }

        public String getPhone() {
            return phone;
        }

        public String getImage() {
            return image;
        }

        public String getVip() {
            return vip;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getHmy_vip() {
            return hmy_vip;
        }

        public String getYu_e() {
            return yu_e;
        }

        public String getIntegral() {
            return integral;
        }

        public String getCoupon_number() {
            return coupon_number;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getUnionid() {
            return unionid;
        }

        public String getSign_day() {
            return sign_day;
        }

        public String getSign_time() {
            return sign_time;
        }
    }
}
