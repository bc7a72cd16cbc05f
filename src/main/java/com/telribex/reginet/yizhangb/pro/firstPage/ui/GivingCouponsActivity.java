/*
 * Shows a coupon package fetched from a URL given in the launching intent. getPreIntent stores the
 * URL, initView sets a default title and attaches an empty adapter, and initData posts the
 * request. The handler reads the reply as message 1 and reports a network failure as message 0. A
 * successful reply fills the adapter and may replace the title, and the button moves on to the
 * coupon list screen.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.mainUi.base.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.GivingCoupon;
import com.telribex.reginet.yizhangb.pro.mine.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.ui.YHQActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GivingCouponsActivity extends BaseActivity {

    @BindView(R.id.rv_giving_counpos) RecyclerView rvGivingCounpos;
    @BindView(R.id.tv_tips_giving_coupons)
    TextView tvTipsGivingCoupons;
    /**
     * Read in getPreIntent and used by initData, so the intent must carry a "url" extra before
     * data loads.
     */
    private String url;
    private TongAdapter mAdapter;
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    ToastUtil.showShort(GivingCouponsActivity.this,"请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取优惠券 "+json);
                    try {
                        JSONObject jsonObject =new JSONObject(json);
                        // On code "1" the package's activity name, if not empty, replaces the
                        // default title, and the coupons become the adapter's data.
                        if(jsonObject.getString("code").equals("1")){
                            GivingCoupon givingCoupon = new Gson().fromJson(json, GivingCoupon.class);
                            String activity_name = givingCoupon.getData().getActivity().getActivity_name();
                            if(!TextUtils.isEmpty(activity_name)){
                                initTitleBar(activity_name);
                            }
                            mAdapter.setData(givingCoupon.getData().getCoupons());
                            mAdapter.notifyDataSetChanged();
                        }else if(jsonObject.getString("code").equals("2003")){
                            tvTipsGivingCoupons.setText(jsonObject.getString("message"));
                            ToastUtil.showShort(getApplication(),jsonObject.getString("message"));
                        }else{
                            ToastUtil.showShort(getApplication(),jsonObject.getString("message"));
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
    public int getLayoutId() {
        return R.layout.activity_giving_coupons;
    }
    @Override
    public void getPreIntent() {
        url = getIntent().getStringExtra("url");

    }

    @Override
    public void initView() {
        // Default title, kept whenever the reply has no activity name or is not a success.
        initTitleBar("示例单位专享礼包");

        rvGivingCounpos.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = new TongAdapter();
        rvGivingCounpos.setAdapter(mAdapter);

    }

    @Override
    public void initData() {
        HashMap<String, Object> map = new HashMap<>();
        // Sent as the only body parameter; the request goes through the header-adding variant with
        // this activity passed in.
        map.put("device","android");

        MyHttpUtils.okHttpUtilsHead(this,map,handler,1,0,url);
    }
    @OnClick({R.id.btn_quan})
    public void onViewClicked() {
        Intent intent = new Intent(this, YHQActivity.class);
        startActivity(intent);
        // Finishing this screen means going back from the coupon list skips it.
        finish();
    }
}
