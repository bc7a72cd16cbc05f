/*
 * Holds the wallet reply: a numeric result code, plus data with the balance yu_e and the password
 * field. Here code is an int, while the screens in this document compare codes as strings.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.entity;

/** Wallet balance and whether a pay password is set. */
public class MineWalletJson {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String yu_e;
        private String password;

        public String getYu_e() {
            return yu_e;
        }

        public String getPassword() {
            return password;
        }
    }
}
