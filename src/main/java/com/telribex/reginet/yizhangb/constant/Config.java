package com.telribex.reginet.yizhangb.constant;

/**
 * Constants of the older (pro.*) screens: the current Config plus the codes only they use.
 */
public class Config extends com.telribex.reginet.yizhangb.program.base.constant.Config {

    /** 拨打电话权限的 requestCode */
    public static final int ReqCallCode = 2004;
}
