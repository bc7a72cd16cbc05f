/*
 * Shows a tabbed list of service categories for one service type. The type and id are read from
 * the intent and select the title. For every type except "person" the activity requests the
 * category list; the reply comes back through a main-thread Handler. On a success code the Handler
 * parses the JSON and only then builds the pager, its adapter and both page indicators. The
 * adapter creates one MoudleFragment per returned category and uses the category names as tab
 * titles.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.MoudleTypeJson;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.fragment.MoudleFragment;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.viewpagerindicator.TabPageIndicator;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoudleActivity extends BaseActivity {
    @BindView(R.id.tpi_moudle_tab)
    TabPageIndicator tpiMoudleTab;
    @BindView(R.id.vp_moudle)
    ViewPager vpMoudle;
    @BindView(R.id.upi_indicator)
    UnderlinePageIndicatorEx upiIndicator;
    @BindView(R.id.iv_person_service_null)
    ImageView ivPersonServiceNull;
    @BindView(R.id.ll_service_list)
    LinearLayout llServiceList;
    private TabPageIndicatorAdapter tabPageIndicatorAdapter;
    private String service_type;
    /**
     * Stays null until a successful response is parsed; the adapter reads it in every method, so
     * the adapter must not be created before that.
     */
    private MoudleTypeJson moudleTypeJson;
    private String wsid;

    /**
     * Message what 0 shows a network-failure toast and what 1 carries the raw JSON reply in obj;
     * other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取服务分类顶部标签 json :" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // getString throws JSONException when "code" is missing, and that case is
                        // only printed, so the screen stays without tabs. Any code other than "1"
                        // shows the server's "message" instead.
                        if (jsonObject.getString("code").equals("1")) {
                            moudleTypeJson = new Gson().fromJson(json, MoudleTypeJson.class);
                            initTop();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Runs only after moudleTypeJson is set, because getCount and getPageTitle dereference it as
     * soon as the pager gets the adapter.
     */
    private void initTop() {
        tabPageIndicatorAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        vpMoudle.setAdapter(tabPageIndicatorAdapter);
        tpiMoudleTab.setViewPager(vpMoudle);
        tabPageIndicatorAdapter.notifyDataSetChanged();
        tpiMoudleTab.setVisibility(View.VISIBLE);
        upiIndicator.setViewPager(vpMoudle);
        upiIndicator.setFades(false);
        // Routes the tab indicator's page-change events to the underline indicator so it follows
        // page changes.
        tpiMoudleTab.setOnPageChangeListener(upiIndicator);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moudle;
    }

    @Override
    public void getPreIntent() {
        service_type = getIntent().getStringExtra("service_type");
        wsid = getIntent().getStringExtra("wsid");
    }

    @Override
    public void initView() {
        // The intent must carry "service_type": a switch on a null String throws
        // NullPointerException.
        switch (service_type) {
            case "car":
                initTitleBar("车服务");
                break;
            case "home":
                initTitleBar("家服务");
                break;
            case "person":
                initTitleBar("人服务");
                // For "person" the empty-state image replaces the list, and initData makes no
                // request for this type.
                ivPersonServiceNull.setVisibility(View.VISIBLE);
                llServiceList.setVisibility(View.GONE);
                break;
            default:
                initTitleBar("服务列表");
                break;
        }
    }

    @Override
    public void initData() {
        if (!"person".equals(service_type)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("service_type", service_type);
            // Passes 1 and 0, the same what codes the handler switches on for a reply and for a
            // network failure.
            MyHttpUtils.okHttpUtilsHead(MoudleActivity.this, map, handler, 1, 0, MyUrl.ServiceTypeList);
        }
    }

    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MoudleFragment moudleFragment = new MoudleFragment();
            // Each page is built from the category at the same position in the parsed list, plus
            // this activity's service_type and wsid.
            moudleFragment = MoudleFragment.newInstance(service_type,moudleTypeJson.getData().get(position)
                    .getCategory_value(),wsid);
            return moudleFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return moudleTypeJson.getData().get(position).getName();
        }

        @Override
        public int getCount() {
            // The tab count equals the number of categories returned; an empty list gives a pager
            // with no pages.
            return moudleTypeJson.getData().size();
        }
    }
}
