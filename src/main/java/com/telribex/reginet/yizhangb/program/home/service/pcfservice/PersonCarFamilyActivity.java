/*
 * Shows the service categories of one service type as swipeable tabs. getPreIntent reads the type,
 * the tab name to open and wsid from the intent extras. initView sets the title from the type. For
 * any type but "person", initData posts a request for the category tabs. The handler parses the
 * reply into PCFTabJson, then initTop builds the pager with one PCFFragment per tab and selects
 * the tab whose name matches the extra. The "person" type makes no request and shows a placeholder
 * image instead of the list.
 */
package com.telribex.reginet.yizhangb.program.home.service.pcfservice;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.entity.PCFTabJson;
import com.telribex.reginet.yizhangb.program.home.service.pcfservice.fragment.PCFFragment;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonCarFamilyActivity extends BaseActivity {
    @BindView(R.id.tpi_moudle_tab)
    TabPageIndicator tpiMoudleTab;
    @BindView(R.id.upi_indicator)
    UnderlinePageIndicatorEx upiIndicator;
    @BindView(R.id.vp_moudle)
    ViewPager vpMoudle;
    @BindView(R.id.iv_person_service_null)
    ImageView ivPersonServiceNull;
    @BindView(R.id.ll_service_list)
    LinearLayout llServiceList;
    /**
     * Null until a tab request succeeds. The pager adapter reads it for its count, titles and
     * pages, so the adapter is only built after it is set.
     */
    private PCFTabJson PCFTabJson;
    private TabPageIndicatorAdapter tabPageIndicatorAdapter;
    private String service_type;
    private String tabName;
    private String wsid;
    /**
     * Receives the tab request result on the main thread. what 1 carries the response body as a
     * String, and what 0 signals a network failure, matching the codes passed in initData.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: //获取服务分类顶部标签
                    String data = (String) msg.obj;
                    LogUtils.e("获取服务分类顶部标签 json :" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A code of "1" means success. Any other code shows the server's message.
                        // A JSONException is only printed and leaves the screen unchanged.
                        if (jsonObject.getString("code").equals("1")) {
                            PCFTabJson = new Gson().fromJson(data, PCFTabJson.class);
                            initTop();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 0:
                    ToastUtil.showShort("请检查网络");
                    break;

            }
        }
    };

    private void initTop() {
        tabPageIndicatorAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        // Keeps up to three pages on each side of the current one alive, so nearby tab fragments
        // keep their views and do not reload their lists on every swipe.
        vpMoudle.setOffscreenPageLimit(3);
        vpMoudle.setAdapter(tabPageIndicatorAdapter);
        tpiMoudleTab.setViewPager(vpMoudle);
        tabPageIndicatorAdapter.notifyDataSetChanged();
        tpiMoudleTab.setVisibility(View.VISIBLE);
        upiIndicator.setViewPager(vpMoudle);
        upiIndicator.setFades(false);
        // The tab strip forwards page changes to the underline indicator, so both move together.
        tpiMoudleTab.setOnPageChangeListener(upiIndicator);

        // Selects the first tab whose name equals the "name" extra. For example, with tabs
        // ["Wash", "Repair"] and name "Repair", page 1 is shown. Empty names are skipped. If
        // nothing matches, or the extra is missing, page 0 stays selected.
        for (int i = 0; i < PCFTabJson.getData().size(); i++) {
            String name = PCFTabJson.getData().get(i).getName();
            if (!TextUtils.isEmpty(name)) {
                if (name.equals(tabName)) {
                    vpMoudle.setCurrentItem(i);
                    break;
                }
            }
        }

    }

    @Override
    public void getPreIntent() {
        // A missing extra leaves its field null. wsid is only forwarded to each tab's fragment.
        service_type = getIntent().getStringExtra("service_type");
        tabName = getIntent().getStringExtra("name");
        wsid = getIntent().getStringExtra("wsid");
    }

    @Override
    public void initView() {
        // service_type must be non-null here, because a switch on a null String throws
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
                // The "person" type shows the placeholder and hides the tab list. initData makes
                // no request for it, so the list stays empty.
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
        // The constant-first equals is false for a null type instead of throwing. Only
        // service_type is sent.
        if (!"person".equals(service_type)) {
            //获取服务分类顶部标签
            HashMap params = new HashMap();
            params.put("service_type", service_type);
            MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0, MyUrl.ServiceTypeList);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_moudle;
    }

    /**
     * Supplies one page per entry of PCFTabJson's data. FragmentPagerAdapter calls getItem only
     * when the fragment for a position does not exist yet.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is keyed by its tab's category_value, which the fragment sends as its
            // "category" parameter.
            String categoryTag = PCFTabJson.getData().get(position).getCategory_value();
            return PCFFragment.newInstance(service_type,categoryTag,wsid);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PCFTabJson.getData().get(position).getName();
        }

        @Override
        public int getCount() {
            return PCFTabJson.getData().size();
        }
    }

}
