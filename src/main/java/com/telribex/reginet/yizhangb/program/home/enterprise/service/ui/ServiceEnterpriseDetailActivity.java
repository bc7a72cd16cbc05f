/*
 * Shows one enterprise service in two tabs, its details and its comments. getPreIntent resolves
 * service_id from the intent, and initView requests the detail for that id. Only the handler's
 * success branch stores the parsed bean, builds both tab fragments and wires them to the ViewPager
 * and TabLayout. The share button also reads bean and uses fixed text while bean is still null.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.service.ui;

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

public class ServiceEnterpriseDetailActivity extends BaseActivity {
    @BindView(R.id.vp_yy_detail)
    ViewPager vpYyDetail;
    @BindView(R.id.tab_layout_yy_detail)
    TabLayout tabLayoutYyDetail;
    private String[] titles = {"服务","评论"};
    private List<Fragment> fragmentList =new ArrayList<>();
    private String service_id;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    private Fragment detailFragment;
    private ServiceListJson.DataBean frontBean;
    private String name;
    private String desc;

    @Override
    public void getPreIntent() {
        // Any failure while reading extras is printed, and service_id keeps whatever was resolved
        // up to that point.
        try {
            Intent intent = getIntent();
            frontBean = (ServiceListJson.DataBean) intent.getSerializableExtra("bean");
            service_id = intent.getStringExtra("service_id");
            // The bean's id is used only when no service_id extra came in.
            if (TextUtils.isEmpty(service_id) && frontBean != null) {
                service_id = frontBean.getId();
            }

            // A link opened with ACTION_VIEW replaces any earlier value with its id query
            // parameter. If that parameter is absent, service_id becomes null.
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    service_id = data.getQueryParameter("id");
                    LogUtils.e("从网页过来的service_id:" + service_id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_clean_detail;
    }

    @Override
    public void initView() {
        HashMap<String, String> param = new HashMap<>();
        param.put("id", service_id);
        // The reply arrives in handler case 1, and no tabs exist until it does.
        MyHttpUtils.okHttpUtilsHead(this, param, handler, 1, 0, MyUrl.EnterpriseServiceDetail);

        // post runs after the title bar has been laid out, so getMeasuredHeight gives a real
        // value. detailFragment is set only once the detail reply has been handled, so the height
        // is passed only if that reply came first.
        llTitle.post(new Runnable() {
            @Override
            public void run() {
                if(detailFragment != null && detailFragment instanceof CarStoreDetailFragment){
                    ((CarStoreDetailFragment)detailFragment).titleHeight =  llTitle.getMeasuredHeight();
                }
            }
        });
    }

    private void initFragment() {
        // Category "6" gets the store-style detail page. Every other category, including null,
        // gets the general service page.
        if (TextUtils.equals("6",bean.getCategory())) {
            detailFragment = CarStoreDetailFragment.newInstance("2",bean,CarStoreDetailFragment.TYPE_ENTERPRISE);
        } else {
            detailFragment = ServiceDetailFragment.newInstance("1",bean,ServiceDetailFragment.TYPE_ENTERPRISE);
        }
        // Detail goes first and comments second, in the same order as titles.
        fragmentList.add(detailFragment);
        ServiceTalkAboutFragment fragment = ServiceTalkAboutFragment.newInstance("" + service_id);
        fragmentList.add(fragment);
    }

    /**
     * Runs after initFragment, because the adapter needs the filled fragmentList.
     */
    private void initTop() {
//传入FragmentManager和Fragment集合
        ShopOrderVpAdapter adapter =new ShopOrderVpAdapter(getSupportFragmentManager(),fragmentList,titles);
        vpYyDetail.setAdapter(adapter);
//关联ViewPager
        tabLayoutYyDetail.setupWithViewPager(vpYyDetail);
    }

    @OnClick({R.id.title_bar_back_iv,R.id.iv_shared})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_bar_back_iv:
                finish();
                break;
            case R.id.iv_shared:
                // bean is null until the detail reply arrives, so fixed app text is shared
                // instead.
                if (bean != null) {
                    name = bean.getName();
                    desc = bean.getDesc();
                }else{
                    name = "悦享家";
                    desc = "悦享家服务";
                }
                // The shared link carries the city stored in preferences and this service_id.
                NewShareUtils.showShareBoard(this, "https://cdn.shareapp.example/2018-04-28-081709.png", "http://wap.shareapp.example/service.html?&city="
                        + SaveOrDeletePrefrence.look(this, "city") + "&serviceid=" + service_id, name, desc);
                break;
        }
    }


    /**
     * Detail data from the last successful reply. Both initFragment and the share button read it.
     */
    ServiceDetailJson.DataBean bean;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                        String json = (String) msg.obj;
                        LogUtils.e("获取详情图片 " + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            // Only code "1" builds the tabs. Other codes and parse errors are only
                            // logged, and the pager stays empty.
                            if (jsonObject.getString("code").equals("1")) {
                                ServiceDetailJson beanJson=new Gson().fromJson(json, ServiceDetailJson.class);
                                bean = beanJson.getData();
                                    initFragment();
                                    initTop();
                            } else {
                                LogUtils.e("各种失败~~");
                            }
                        }catch (Exception e) {
                            LogUtils.e("int强转失败了~~" + e.toString());
                        }
             break;

            }
        }
    };

}
