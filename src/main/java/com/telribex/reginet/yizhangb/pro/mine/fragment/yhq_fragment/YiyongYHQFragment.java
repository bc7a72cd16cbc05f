/*
 * Shows the coupon list fetched with state "1", following the same load-and-refresh cycle as the
 * expired tab: lifecycle or refresh triggers loadDatas, and the handler parses the reply into the
 * shared tsList. Its three view fields are injected by YiyongYHQFragment_ViewBinding. Its "use"
 * callback opens MouDetailActivity for the coupon's category, and its detail callback opens
 * YHQDetailActivity. An empty result toggles only the placeholder, because the list view stays
 * visible, and a non-success code also shows the server's message.
 */
package com.telribex.reginet.yizhangb.pro.mine.fragment.yhq_fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.MouDetailActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WDYHQAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.CouponJson;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYHQCallBackListener;
import com.telribex.reginet.yizhangb.pro.mine.ui.YHQDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONObject;

public class YiyongYHQFragment extends BaseFragment0 {

    /**
     * All three view fields are injected by the binding class; initView and the handler look up
     * some of them again by id.
     */
    @BindView(R.id.all_yhq_listview)
    ListView allListview;
    @BindView(R.id.ll_no_coupons)
    LinearLayout llNoCoupons;
    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout refreshLayout;
    private View view;
    private WDYHQAdapter tsAdapter;
    /**
     * Shared by reference with tsAdapter, so every update has to mutate this list, not replace it.
     */
    private List<CouponJson.DataBean> tsList = new ArrayList<>();
    private LoadToast lt;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_yhq;
    }

    @Override
    protected void initView(View view) {
        this.view = view;
        lt = new LoadToast(getActivity());
        lt.setTranslationY(100);
        lt.setText("正在获取优惠券……");
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE)
                .setProgressColor(R.color.AppPrimary);

        // Only the placeholder is looked up again here; allListview is not, so the setAdapter call
        // below depends on the binding class having injected it first.
        llNoCoupons = view.findViewById(R.id.ll_no_coupons);
        tsAdapter = new WDYHQAdapter(getActivity(), tsList, new WDYHQCallBackListener() {
            @Override
            public void WDYHQConCallBackListenerUse(int positiong) {
                // The position from the adapter indexes tsList, which is also the list the adapter
                // renders.
                CouponJson.DataBean data = tsList.get(positiong);
                Intent intent = new Intent(getActivity(), MouDetailActivity.class);
                // Appending "" turns the category into its string form, whatever its type, before
                // it is put in the extra.
                intent.putExtra("category_value",data.getCategory()+"");
                // The "wsid" extra is added only when the stored value differs from the literal
                // "defaul"; the value is read from preferences twice.
                if (!"defaul".equals(SaveOrDeletePrefrence.look(getActivity(),"wsid")))
                    intent.putExtra("wsid",SaveOrDeletePrefrence.look(getActivity(),"wsid"));
                intent.putExtra("title",data.getCategory_name());
                startActivity(intent);
            }

            @Override
            public void WDYYCallBackListenerSC(int positiong) {
            }

            @Override
            public void WDYHQConCallBackListenerSC(int positiong) {
                Intent intent = new Intent(getActivity(), YHQDetailActivity.class);
                CouponJson.DataBean dataBean = tsList.get(positiong);
                // The DataBean is passed without a cast, so putExtra resolves to an overload by
                // the bean's own type.
                intent.putExtra("bean", dataBean);
                startActivity(intent);
            }
        });
        allListview.setAdapter(tsAdapter);
        initEvent();
    }

    private void initEvent() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Ends the refresh animation after 1500 ms, independently of when the reload
                // finishes.
                refreshlayout.finishRefresh(1500);
                loadDatas();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        loadDatas();
    }

    @Override
    protected void onVisible() {
        loadDatas();
    }

    private void loadDatas() {
        // Does nothing until initView has run and while isVisible is false, which includes after
        // onDestroy.
        if (isVisible && view != null) {

            HashMap<String, String> param = new HashMap<>();
            param.put("state", "1");
            // Message code 1 delivers the body and 0 reports a network failure, matching the cases
            // in handleMessage.
            MyHttpUtils.okHttpUtilsHead(getActivity(), param, handler, 1, 0, MyUrl.GetMyCoupon);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("全部优惠券" + json);

                    try {
                        JSONObject obj = new JSONObject(json);
                        int code = obj.getInt("code");
                        // Any code other than 1 leaves the list untouched and shows the response's
                        // "message" field.
                        if (code == 1) {
                            lt.success();
                            Gson gson = new Gson();
                            CouponJson couponJson = gson.fromJson(json, CouponJson.class);
                            // The rows are cleared only after Gson has parsed the reply, so a
                            // mapping failure keeps the previous rows.
                            tsList.clear();
                            if (llNoCoupons == null || allListview == null) {
                                llNoCoupons = view.findViewById(R.id.ll_no_coupons);
                                allListview = view.findViewById(R.id.all_yhq_listview);
                            }
                            // An empty or null data field shows the placeholder but leaves the
                            // list view visible, with zero rows after the redraw below.
                            if (couponJson.getData() == null || couponJson.getData().size() == 0) {
                                llNoCoupons.setVisibility(View.VISIBLE);
                            } else {
                                llNoCoupons.setVisibility(View.GONE);
                                tsList.addAll(couponJson.getData());
                            }
                            tsAdapter.notifyDataSetChanged();
                        } else {
                            lt.error();
                            // If "message" is missing, getString throws and the catch below runs,
                            // so no toast appears.
                            ToastUtil.showShort(getActivity(), obj.getString("message"));
                        }
                    } catch (Exception e) {
                        if (lt != null) {
                            lt.error();
                        }
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        isVisible = false;
    }


}
