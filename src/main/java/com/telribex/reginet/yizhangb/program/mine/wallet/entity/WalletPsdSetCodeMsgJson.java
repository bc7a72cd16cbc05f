package com.telribex.reginet.yizhangb.program.mine.wallet.entity;

/** Result of setting the pay password (200 is success). */
public class WalletPsdSetCodeMsgJson {

    /**
     * This is 0 when the reply has no code. Only 200 counts as success.
     */
    private int code;

    public int getCode() {
        return code;
    }
}
