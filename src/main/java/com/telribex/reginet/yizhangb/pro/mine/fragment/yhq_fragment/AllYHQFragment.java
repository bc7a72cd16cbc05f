/*
 * Lists the user's coupons without a state filter, shows an empty-state layout when there are
 * none, and opens coupon details or a category page from the row buttons. BaseFragment0 supplies
 * the layout-id hook, initView, onVisible and the isVisible flag used here. loadDatas runs from
 * both onVisible and onResume, but only after initView has stored the root view. The reply comes
 * back through the Handler, which refills tsList in place, toggles llNoCoupons, notifies the
 * adapter and ends the LoadToast with success or error.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.steamcrafted.loadtoast.LoadToast;

import org.json.JSONException;
import org.json.JSONObject;

public class AllYHQFragment extends BaseFragment0 {
    @BindView(R.id.all_yhq_listview)
    ListView allListview;
    private View view;

    @BindView(R.id.ll_no_coupons)
    LinearLayout llNoCoupons;
    /**
     * Refilled in place and never reassigned, because the same object is passed to WDYHQAdapter
     * and indexed by the row callbacks.
     */
    private List<CouponJson.DataBean> tsList = new ArrayList<>();


    private WDYHQAdapter tsAdapter;

    /**
     * A progress toast configured in initView; each reply path in the handler finishes it with
     * success or error.
     */
    private LoadToast lt;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_yhq;
    }

    @Override
    protected void initView(View view) {
        // Kept so that loadDatas can skip requests until initView has run.
        this.view = view;

        lt = new LoadToast(getActivity());
        //以下为可选配置
        lt.setTranslationY(100);
        lt.setText("正在获取优惠券……");
        // 字体为 APP 基色，背景为白色
        lt.setTextColor(R.color.AppPrimary).setBackgroundColor(Color.WHITE).setProgressColor(R.color.AppPrimary);

        llNoCoupons = view.findViewById(R.id.ll_no_coupons);

        tsAdapter = new WDYHQAdapter(getActivity(), tsList, new WDYHQCallBackListener() {
            // Left empty, so this row button does nothing on this page.
            @Override
            public void WDYYCallBackListenerSC(int position) {
            }

            @Override
            public void WDYHQConCallBackListenerSC(int position) {
                // Sends the tapped coupon to the detail screen under the key bean.
                Intent intent = new Intent(getActivity(), YHQDetailActivity.class);
                CouponJson.DataBean bean = tsList.get(position);
                intent.putExtra("bean", bean);
                startActivity(intent);
            }

            @Override
            public void WDYHQConCallBackListenerUse(int position) {
                CouponJson.DataBean bean = tsList.get(position);
                Intent intent = new Intent(getActivity(), MouDetailActivity.class);
                // Prefixing "" turns the category into a String extra, so the receiver reads
                // category_value as text.
                intent.putExtra("category_value", "" + bean.getCategory());
                // The stored wsid is forwarded only when it differs from "defaul", which this code
                // treats as nothing stored. look is called a second time to read the value.
                if (!"defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "wsid"))) {
                    intent.putExtra("wsid", SaveOrDeletePrefrence.look(getActivity(), "wsid"));
                }
                intent.putExtra("title", bean.getCategory_name());
                startActivity(intent);
            }
        });
        allListview.setAdapter(tsAdapter);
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

    /**
     * 获取优惠券
     */

    private void loadDatas() {
        // isVisible comes from BaseFragment0 and view is set in initView. For example, an onResume
        // that happens before the page is shown sends nothing.
        if (isVisible && view != null) {
            HashMap<String, String> map = new HashMap<>();
            // The empty map sends no state, unlike the unused-coupon page, which sends state 0.
            MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetMyCoupon);
        }
    }


    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    String o = (String) msg.obj;
                    LogUtils.e("全部优惠券" + o);
                    try {
                        JSONObject jsonObject = new JSONObject(o);
                        // getInt needs a number or a numeric string. Anything else throws a
                        // JSONException, which the catch handles by ending the toast with an
                        // error.
                        if (jsonObject.getInt("code") == 1) {
                            lt.success();
                            Gson gson = new Gson();

                            CouponJson couponJson = gson.fromJson(o, CouponJson.class);
                            // Cleared only after a code-1 reply, so failed replies keep the
                            // previous rows.
                            tsList.clear();
                            if (couponJson.getData() != null && couponJson.getData().size() != 0) {
                                // The null checks skip the visibility change when the field is
                                // unset, for example after the binding's unbind has set it to
                                // null.
                                if (llNoCoupons != null) {
                                    llNoCoupons.setVisibility(View.GONE);
                                }
                                tsList.addAll(couponJson.getData());
                            } else {
                                if (llNoCoupons != null) {
                                    llNoCoupons.setVisibility(View.VISIBLE);
                                }
                            }
                            // Runs in both branches, so an empty reply redraws an empty list
                            // behind the empty-state layout.
                            tsAdapter.notifyDataSetChanged();
                        } else {
                            lt.error();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        if (lt != null) {
                            lt.error();
                        }
                        e.printStackTrace();
                    }
                    break;

                case 0:
                    // A network failure keeps the old rows and only ends the toast and shows a
                    // message.
                    if (lt != null) {
                        lt.error();
                    }
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the inherited flag makes any later loadDatas call send nothing.
        isVisible = false;
    }
}
