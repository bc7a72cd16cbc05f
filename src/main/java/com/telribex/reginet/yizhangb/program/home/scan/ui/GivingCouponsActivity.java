/*
 * Shows a gift package of coupons fetched from a URL the caller passes in. initView sets a default
 * title and puts a TongAdapter in a list with a FullyLinearLayoutManager. initData requests the
 * URL with device=android, and the handler fills the list from the reply. When the reply carries
 * an activity name, the handler also uses it as the title. The confirm button opens the coupon
 * list and closes this screen.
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
import com.telribex.reginet.yizhangb.program.home.scan.entity.GivingCoupon;
import com.telribex.reginet.yizhangb.program.mine.coupon.ui.CouponActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GivingCouponsActivity extends BaseActivity {
    /**
     * Read from the caller's "url" extra in getPreIntent and sent as is by initData.
     */
    private String url;
    @BindView(R.id.rv_giving_counpos)
    RecyclerView rvGivingCounpos;
    @BindView(R.id.tv_tips_giving_coupons)
    TextView tvTipsGivingCoupons;
    private TongAdapter mAdapter;
    /**
     * Handles message 0 as a network failure and 1 as a reply. For code "1", Gson parses the whole
     * reply into GivingCoupon. For code "2003", the server's message goes into the tips text and a
     * toast; any other code only shows the toast. A reply that is not JSON, or lacks "code",
     * throws JSONException, which is only printed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(GivingCouponsActivity.this, "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取优惠券 " + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        if (object.getString("code").equals("1")) {
                            GivingCoupon givingCoupon = new Gson().fromJson(json, GivingCoupon.class);

                            final String tittle = givingCoupon.getData().getActivity().getActivity_name();
                            // A null or empty activity name keeps the default title set in
                            // initView.
                            if (!TextUtils.isEmpty(tittle)){
                                initTitleBar(tittle);
                            }

                            // Relies on initView having created mAdapter before initData sent the
                            // request. The adapter gets the new coupon list and redraws in full.
                            mAdapter.setData(givingCoupon.getData().getCoupons());
                            mAdapter.notifyDataSetChanged();
                        } else if (object.getString("code").equals("2003")){
                            tvTipsGivingCoupons.setText(object.getString("message"));

                            ToastUtil.showShort(getApplication(), object.getString("message"));
                        } else {
                            ToastUtil.showShort(getApplication(), object.getString("message"));

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void getPreIntent() {
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initView() {
        initTitleBar("专享礼包");
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(GivingCouponsActivity.this);
        rvGivingCounpos.setLayoutManager(fullyLinearLayoutManager);
        mAdapter = new TongAdapter();
        rvGivingCounpos.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        // The only parameter is the device marker. The reply reaches the handler as message 1, or
        // 0 on failure.
        params.put("device","android");
        MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0, url);
    }

    @OnClick(R.id.ivbt_giving_sure)
    public void onViewClicked() {
        startActivity(new Intent(this, CouponActivity.class));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_giving_coupons;
    }
}
