package com.telribex.reginet.yizhangb.program.mine.wallet.entity;

/** Pay password check; data is null when none is set. */
public class WalletGetPwdJson {

    /**
     * Callers must check for null before using this, because null means no pay password is set.
     */
    private String data;

    public String getData() {
        return data;
    }
}
