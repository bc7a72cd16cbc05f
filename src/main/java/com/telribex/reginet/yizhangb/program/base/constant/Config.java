package com.telribex.reginet.yizhangb.program.base.constant;

/**
 * App-wide constants: request codes, result codes and fixed settings.
 */
public class Config {

    /** 客服电话 */
    public static final String CustomerNum = "4000000000";

    /** 首页轮播间隔（毫秒） */
    public static final int FirstBanner = 3000;

    /** 扫码页面的 requestCode */
    public static final int ReqScanCODE = 1001;

    /** 设置支付密码页面返回的 resultCode */
    public static final int ForResultSetPayPassCode = 4;
    /** 钱包支付完成返回的 resultCode */
    public static final int ForResultServicePayPassCode = 5;

    /** 权限申请的 requestCode */
    public static final int PERMISSION_REQUEST_MY_REQUEST = 2001;
    /**
     * Permission request codes must stay distinct from each other and from ReqScanCODE, or the
     * result callbacks cannot tell them apart.
     */
    public static final int PERMISSION_REQUEST_CAMERA = 2002;
    public static final int PERMISSION_REQUEST_READ_CONTACTS = 2003;
}
