/*
 * Shows one service's detail screen as two tabs: the service page and its comments. getPreIntent
 * works out the service id and whether to use the store-style page. initView then requests the
 * detail by that id. The handler parses a successful response into bean, and only then builds the
 * two fragments and the pager adapter, in that order. The share button reads bean, and the back
 * key first checks the store page's popup. Both fall back to default behaviour while the detail
 * has not loaded.
 */
package com.telribex.reginet.yizhangb.program.home.service.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceDetailJson;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceListJson;
import com.telribex.reginet.yizhangb.program.home.service.fragment.CarStoreDetailFragment;
import com.telribex.reginet.yizhangb.program.home.service.fragment.ServiceDetailFragment;
import com.telribex.reginet.yizhangb.program.home.service.ui.fragment.ServiceTalkAboutFragment;
import com.telribex.reginet.yizhangb.program.mine.order.shop.adapter.ShopOrderVpAdapter;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ServiceDetailActivity extends BaseActivity {

    @BindView(R.id.tab_layout_yy_detail)
    TabLayout tabLayoutYyDetail;
    @BindView(R.id.vp_yy_detail)
    ViewPager vpYyDetail;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * Tab titles match fragmentList by position: initFragment adds the detail page first and the
     * comments page second.
     */
    private String[] titles = {"服务", "评论"};
    /**
     * Filled by initFragment after a successful response and handed to the adapter in initTop, so
     * both fragments must be in it before initTop runs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String name;
    private String desc;
    /**
     * Service passed in from the list screen. When present it supplies a fallback id, and with
     * category 6 or 8 it selects the store-style detail page.
     */
    private ServiceListJson.DataBean frontBean;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String obj = (String) msg.obj;
                    LogUtils.e("获取详情图片 " + obj);
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        String code = jsonObject.getString("code");
                        // Only a "1" code counts as success. Any other code is just logged, and
                        // the page gets no tabs.
                        if (code.equals("1")) {
                            LogUtils.e("服务详情" + jsonObject);
                            ServiceDetailJson serviceDetailJson = new Gson().fromJson(obj, ServiceDetailJson.class);
                            bean = serviceDetailJson.getData();
                            // initFragment must run before initTop, because the adapter takes
                            // fragmentList as it stands at that moment.
                            initFragment();
                            initTop();
                        } else {
                            LogUtils.e("各种失败~~");
                        }

                    } catch (Exception e) {
                        LogUtils.e("int强转失败了~~" + e.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private int titleHeight;
    private Fragment detailFragment;
    /**
     * Null until a detail response succeeds; while it is null, onClick shares default text.
     */
    private ServiceDetailJson.DataBean bean;
    private String wsid;
    private String category;
    private String service_id;
    /**
     * True only for category "6" or "8" with a list bean present. It makes initFragment pick
     * CarStoreDetailFragment instead of ServiceDetailFragment.
     */
    private boolean isStoreDetail;

    @Override
    public void getPreIntent() {

        // Any failure, for example a "bean" extra of another type, is printed, and the fields
        // after it stay unset.
        try {
            Intent intent = getIntent();
            frontBean = (ServiceListJson.DataBean) intent.getSerializableExtra("bean");
            wsid = intent.getStringExtra("wsid");
            service_id = intent.getStringExtra("service_id");
            category = intent.getStringExtra("category");
            if (TextUtils.equals(category, "6") && !TextUtils.isEmpty(category) && frontBean != null) {
                LogUtils.e("进入category为6，汽车精养");
                isStoreDetail = true;
            } else if (TextUtils.equals(category, "8") && !TextUtils.isEmpty(category) && frontBean != null) {
                LogUtils.e("进入category为8,减肥瘦身");
                isStoreDetail = true;
            } else {
                LogUtils.e("进入不是6: " + category);
            }
            LogUtils.e("传过来的service_id:" + service_id);
            // The service_id extra takes priority and the list bean's id is the fallback. For
            // example, with no extra and a bean id of "42", service_id becomes "42".
            if (TextUtils.isEmpty(service_id) && frontBean != null){
                service_id = frontBean.getId();
            }



            String action = intent.getAction();
            // A VIEW intent, such as one opened from a link, overrides both earlier sources with
            // the "id" query parameter. If that parameter is absent, service_id becomes null.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    service_id = uri.getQueryParameter("id");
                    LogUtils.e("从网页过来的service_id:" + service_id);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {

        HashMap pMap = new HashMap<>();
        pMap.put("id", service_id);
        // The handler's case 1 parses the response and case 0 shows a network error, matching the
        // 1 and 0 passed here.
        MyHttpUtils.okHttpUtilsHead(this, pMap, handler, 1, 0,
                MyUrl.CarCleanDetailBanner);

        // Posted so it runs after the title bar has been measured. The height only reaches the
        // fragment if a store-style detail fragment already exists at that moment.
        llTitle.post(new Runnable() {
            @Override
            public void run() {
                if (detailFragment != null) {
                    if (detailFragment instanceof CarStoreDetailFragment) {
                        ((CarStoreDetailFragment) detailFragment).titleHeight = llTitle.getMeasuredHeight();
                    }
                }
            }
        });
    }


    private void initFragment() {

        if (isStoreDetail) {
            LogUtils.e("进入选择门店详情页");
            // Both kinds of page get the parsed bean; the leading "2" or "1" is passed through
            // unchanged.
            detailFragment = CarStoreDetailFragment.newInstance("2", bean, CarStoreDetailFragment.TYPE_SERVICE);
        } else {
            LogUtils.e("进入普通服务详情页");
            detailFragment = ServiceDetailFragment.newInstance("1", bean, ServiceDetailFragment.TYPE_SERVICE);
        }
        fragmentList.add(detailFragment);
        // Concatenating with "" turns a null id into the text "null" instead of passing null.
        ServiceTalkAboutFragment serviceTalkAboutFragment = ServiceTalkAboutFragment.newInstance("" + service_id);
        fragmentList.add(serviceTalkAboutFragment);

    }

    private void initTop() {
        // Pairs fragments with titles by index; setupWithViewPager then creates the tabs from this
        // adapter.
        ShopOrderVpAdapter shopOrderVpAdapter = new ShopOrderVpAdapter(getSupportFragmentManager(), fragmentList, titles);
        vpYyDetail.setAdapter(shopOrderVpAdapter);
        tabLayoutYyDetail.setupWithViewPager(vpYyDetail);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_clean_detail;
    }

    @OnClick({R.id.title_bar_back_iv, R.id.iv_shared})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.iv_shared:
                // Uses the loaded detail's name and description, or fixed defaults if the response
                // has not arrived.
                if (bean != null) {
                    name = bean.getName();
                    desc = bean.getDesc();
                } else {
                    name = "好邻居";
                    desc = "好邻居服务";
                }
                // The shared link carries the stored city and the current service id as query
                // parameters.
                NewShareUtils.showShareBoard(this, "https://cdn.shareapp.example/2018-04-28-081709.png",
                        "http://wap.shareapp.example/service.html" + "?" + "&city=" + SaveOrDeletePrefrence.look(this, "city") +"&serviceid="+service_id ,
                        name,
                        desc);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When a store popup is showing, a press only dismisses it and a second press leaves the
        // screen. Every other case falls through to normal back handling.
        if (detailFragment != null) {
            if (detailFragment instanceof CarStoreDetailFragment) {
                if (((CarStoreDetailFragment) detailFragment).storePopupWindow != null) {
                    if (((CarStoreDetailFragment) detailFragment).storePopupWindow.isShowing()) {
                        ((CarStoreDetailFragment) detailFragment).storePopupWindow.dismiss();
                    } else {
                        super.onBackPressed();
                    }
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }
}
