/*
 * Shows the coupons given to a returning user. The endpoint URL arrives as the "url" intent extra,
 * and initData posts to it with device=android. The reply comes back through the handler. On
 * success the handler renames the title bar from the response and gives the coupon list to the
 * adapter; otherwise it shows the server message. The confirm button moves on to the coupon list
 * screen and closes this one.
 */
package com.telribex.reginet.yizhangb.program.home.scan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.scan.entity.GivingCouponOld;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠送优惠券（老用户优惠券）
 */
public class GivingCouponsOldActivity extends BaseActivity {

    @BindView(R.id.rv_giving_counpos)
    RecyclerView rvGivingCounpos;
    @BindView(R.id.tv_tips_giving_coupons_old)
    TextView tvTipsGivingCouponsOld;
    private TongAdapter mAdapter;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_giving_coupons_old;
    }

    @Override
    public void getPreIntent() {
        // initData sends its request to this field, so this must run before initData.
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {

        }
    }

    @Override
    public void initView() {
        initTitleBar("老用户回馈礼包");
        rvGivingCounpos.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = new TongAdapter();
        rvGivingCounpos.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The 1 and 0 passed along with the handler below are the message codes it switches on: 1
        // carries the response body as a String in obj, and 0 leads to the network warning.
        HashMap<String, String> params = new HashMap<>();
        params.put("device", "android");
        //  赠送优惠券信息（老用户）
        MyHttpUtils.okHttpUtilsHead(GivingCouponsOldActivity.this, params, handler, 1, 0, url);
    }

    /**
     * Runs on the looper of the thread that created it; its messages come from the request started
     * in initData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(GivingCouponsOldActivity.this, "请检查网络！");
                    break;
                case 1:
                    String coupons_detail = (String) msg.obj;
                    LogUtils.e("获取优惠券 " + coupons_detail);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(coupons_detail);
                        // getString turns a numeric code into text, so both {"code":"1"} and
                        // {"code":1} take this branch.
                        if (jsonObject.getString("code").equals("1")) {
                            GivingCouponOld couponOld = new Gson().fromJson(coupons_detail, GivingCouponOld.class);
                            String activity_name = couponOld.getData().getActivity().getActivity_name();
                            // An empty or missing activity name keeps the title set in initView.
                            if (!TextUtils.isEmpty(activity_name)) {
                                initTitleBar(activity_name);
                            }
                            mAdapter.setData(couponOld.getData().getCoupons());
                            mAdapter.notifyDataSetChanged();
                        } else if (jsonObject.getString("code").equals("2003")) {
                            // Code 2003 also puts the message into the tip text on the page, so it
                            // stays visible after the toast goes away.
                            tvTipsGivingCouponsOld.setText(jsonObject.getString("message"));
                            ToastUtil.showShort(getApplication(), jsonObject.getString("message"));
                        } else {
                            ToastUtil.showShort(getApplication(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        // A reply without a "code" or "message" key throws JSONException, which is
                        // only printed, so the user sees nothing.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Bound to the confirm button through the generated binding; finish() removes this screen, so
     * going back from the coupon list does not return here.
     */
    @OnClick(R.id.ivbt_giving_sure)
    public void onViewClicked() {
        startActivity(new Intent(GivingCouponsOldActivity.this, CouponActivity.class));
        finish();
    }
}
