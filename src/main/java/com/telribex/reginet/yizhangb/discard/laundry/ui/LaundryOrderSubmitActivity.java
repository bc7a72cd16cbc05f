/*
 * Order submission screen that reuses the unified payment activity unchanged.
 */
package com.telribex.reginet.yizhangb.discard.laundry.ui;

import com.telribex.reginet.yizhangb.program.mine.pay.paying.UnifyPayActivity;

public class LaundryOrderSubmitActivity extends UnifyPayActivity {
// 提交订单  继承统一支付

}
