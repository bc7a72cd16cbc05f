/*
 * Shows a list of usable coupons passed in by the caller and returns the position of the tapped
 * row as the result. The caller supplies an ArrayList under the extra "list". getPreIntent must
 * store it in list before initData builds the adapter, or the adapter receives null. Tapping the
 * "no coupon" label returns position -1 instead, and both paths set result code 0.
 */
package com.telribex.reginet.yizhangb.program.mine.coupon.ui;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.mine.coupon.adapter.CouponSelectAdapter;
import com.telribex.reginet.yizhangb.program.mine.coupon.entity.CanUseCouponJson;
import com.telribex.reginet.yizhangb.program.mine.coupon.interfaces.CouponCallBackListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.ArrayList;

/**
 * 优惠券选择
 */

public class CouponsSelectActivity extends BaseActivity {

    @BindView(R.id.tv_yhq_select_no)
    TextView tvYhqSelectNo;
    @BindView(R.id.lv_yhq_select)
    ListView lvYhqSelect;

    private ArrayList<CanUseCouponJson.DataBean> list;
    private CouponSelectAdapter tsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yhqselect;
    }

    @Override
    public void getPreIntent() {
        // Needs both the extras bundle and the "list" entry. getExtras() returns null when no
        // extras were set, and list.size() dereferences the list, so either gap throws. The cast
        // is unchecked.
        list = (ArrayList<CanUseCouponJson.DataBean>) getIntent().getExtras().get("list");
        LogUtils.e("列表数据长度：" + list.size());
    }

    @Override
    public void initView() {
        initTitleBar("选择优惠券");
    }

    @Override
    public void initData() {
        tsAdapter = new CouponSelectAdapter(this, list, new CouponCallBackListener() {
            @Override
            public void WDYHQConCallBackListenerUse(int position) {

            }

            // Only this callback returns a choice. The other two have empty bodies, so those
            // adapter events do nothing here.
            @Override
            public void WDYHQConCallBackListenerSC(int position) {
                LogUtils.e(position + "条目点击事件");
                Intent intent = new Intent();
                intent.putExtra("position", position);
                // Result code 0 is Activity.RESULT_CANCELED, so callers must read "position" from
                // the returned data and not test for RESULT_OK.
                setResult(0, intent);
                finish();
            }

            @Override
            public void WDYYCallBackListenerSC(int position) {

            }
        });
        lvYhqSelect.setAdapter(tsAdapter);
    }

    @OnClick(R.id.tv_yhq_select_no)
    public void onViewClicked() {
        LogUtils.e("选择了不使用优惠券");
        Intent intent = new Intent();
        // Real rows start at 0, so -1 tells the caller that no coupon was chosen.
        intent.putExtra("position", -1);
        setResult(0, intent);
        finish();
    }
}
