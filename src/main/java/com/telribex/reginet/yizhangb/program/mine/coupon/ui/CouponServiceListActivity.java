/*
 * Loads the services a coupon applies to, using the shared list screen from
 * BaseServiceListActivity. The response goes to the inherited handler.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.ui;

import android.text.TextUtils;

import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseServiceListActivity;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.HashMap;

/**
 * @explain 服务列表
 */
public class CouponServiceListActivity extends BaseServiceListActivity {

    private String id;

    @Override
    public void getPreIntent() {
        // The id extra is written by CouponFragment as the coupon's cid converted to a String.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initData() {
        try {
            initTitleBar("服务列表");
            HashMap<String, String> signParams = new HashMap<>();
            // When no id was passed, the request goes out without coupon_id instead of sending an
            // empty value.
            if (!TextUtils.isEmpty(id)) {
                signParams.put("coupon_id", id);
            }
            //获取该优惠券可用的服务
            MyHttpUtils.okHttpUtilsHead(this, signParams, handler, 1, 0, MyUrl.GetCouponService);
        } catch (Exception e) {
            try {
                // The loading dialog is closed on failure; the nested try keeps a dismiss error
                // from hiding the original exception.
                LoadDialog.dismiss(this);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
