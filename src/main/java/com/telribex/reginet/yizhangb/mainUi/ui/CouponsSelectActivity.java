/*
 * Screen that shows the coupons passed in by the caller and returns the user's choice as the
 * result extra "position". A tapped row returns its index, and the "no coupon" label returns -1.
 * Both paths use result code 0 and finish at once, so callers tell the outcomes apart only by
 * position.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.SelectYHQAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.CanUseCouponjson;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYHQCallBackListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.ArrayList;

/**
 * 选择可用的优惠券
 * 有使用优惠券--不使用优惠券
 */

public class CouponsSelectActivity extends BaseActivity {

    @BindView(R.id.tv_yhq_select_no)
    TextView tvYhqSelectNo;
    @BindView(R.id.lv_yhq_select)
    ListView lvYhqSelect;
    private ArrayList<CanUseCouponjson.DataBean> list;
    private SelectYHQAdapter tsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_yhqselect;
    }

    @Override
    public void getPreIntent() {
        // The caller must put an ArrayList of coupon entries under "list". The size is logged
        // right away, so the list has to be present.
        list = (ArrayList<CanUseCouponjson.DataBean>) getIntent().getExtras().get("list");
        LogUtils.e("列表数据长度："+list.size());
    }

    @Override
    public void initView() {
        initTitleBar("选择优惠券");
    }

    @Override
    public void initData() {
        // Only the row-click callback produces a result. The adapter's other two callbacks are
        // accepted and ignored.
        tsAdapter = new SelectYHQAdapter(this, list, new WDYHQCallBackListener() {
            @Override
            public void WDYHQConCallBackListenerSC(int position) {
                LogUtils.e(position+"条目点击事件");
                Intent intent = new Intent();
                intent.putExtra("position",position);
                // The result code is 0 on every path, so the caller must read "position" to learn
                // what was chosen.
                setResult(0,intent);
                finish();
            }

            @Override
            public void WDYHQConCallBackListenerUse(int position) {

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
        // -1 is the sentinel for "no coupon". Row indexes start at 0, so the two can never
        // collide.
        intent.putExtra("position",-1);
        setResult(0,intent);
        finish();
    }
}
