/*
 * Holds the wallet recharge records: an int result code and a list of
 * WalletRechargeHistoryDataJson entries.
 */
package com.telribex.reginet.yizhangb.program.mine.wallet.entity;

import java.util.List;

/** Wallet recharge records. */
public class WalletRechargeHistoryJson {

    private int code;
    private List<WalletRechargeHistoryDataJson> data;

    public int getCode() {
        return code;
    }

    public List<WalletRechargeHistoryDataJson> getData() {
        return data;
    }
}
