/*
 * Shows a tabbed list of services, with one tab per category returned by the server. getPreIntent
 * reads the extras, and initView sets the title from them. initData builds a request from the
 * category, wsid and either the stored region or the stored location. The handler appends the
 * returned categories to dataBeans and then builds the pager. The adapter reads dataBeans for each
 * tab's title and fragment.
 */
package com.telribex.reginet.yizhangb.program.home.service.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceTabJson;
import com.telribex.reginet.yizhangb.program.home.service.ui.fragment.ServiceListFragment;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.TransUtils;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

//全部分类服务
public class ServiceListActivity extends BaseActivity {
    @BindView(R.id.vp_car_clean)
    ViewPager mVpCarClean;
    @BindView(R.id.tpi_tab)
    TabPageIndicator tpiTab;
    @BindView(R.id.underline_indicator)
    UnderlinePageIndicatorEx underlineIndicator;
    /**
     * Created in initData, appended to by the handler, and read by the adapter for page count,
     * titles and fragments.
     */
    private ArrayList<ServiceTabJson.DataBean> dataBeans;
    private String categoryValue;
    /**
     * Set from the intent, but initData reads location from preferences through locals of the same
     * name.
     */
    private String latitude;
    private String longitude;
    private String wsid;
    private String title;

    @Override
    public void getPreIntent() {
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        wsid = getIntent().getStringExtra("wsid");
        categoryValue = getIntent().getStringExtra("category_value");
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initView() {
        // Uses the intent title when it is non-empty, otherwise the default list title.
        if (!TextUtils.isEmpty(title)){
            initTitleBar(title);
        }else {
            initTitleBar("服务列表");
        }
    }

    @Override
    public void initData() {
        dataBeans = new ArrayList<>();
        HashMap params = new HashMap<>();
        params.put("category", categoryValue);
        LogUtils.e("当前的categoryValue ===== " + categoryValue);
        params.put("wsid", wsid);
        LogUtils.e("当前的wsid ===== " + wsid);
        // "defaul" is the stored placeholder meaning no region has been chosen, so location is
        // sent in place of a region.
        if ("defaul".equals(SaveOrDeletePrefrence.look(getApplicationContext(), "region_id"))) {
            String latitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "latitude");
            String longitude = SaveOrDeletePrefrence.look(MyApp.getInstance(), "longitude");
            // Coordinates are added only when both are stored, otherwise the request has neither
            // region nor location. A non-numeric stored value makes parseDouble throw.
            if (!"defaul".equals(latitude) && !"defaul".equals(longitude)) {
                double[] ds = TransUtils.bd09_To_Gcj02(Double.parseDouble(latitude), Double.parseDouble(longitude));
                // The converted pair is sent as lat from element 0 and lon from element 1.
                params.put("lat", ds[0]);
                params.put("lon", ds[1]);
            }
        } else {
            // When a region is stored, only region_id is sent and no coordinates.
            params.put("region_id", SaveOrDeletePrefrence.look(getApplicationContext(), "region_id"));
        }
        // handler is declared further down, but field initialisers run at construction, so it is
        // already set here.
        MyHttpUtils.okHttpUtilsHead(this, params, handler, 1, 0,
                MyUrl.ServiceCategoryTypes);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_list;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String obj = (String) msg.obj;
                    LogUtils.e("  json :" + obj);
                    try {
                        JSONObject jsonObject = new JSONObject(obj);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            ServiceTabJson serviceTabJson = new Gson().fromJson(obj, ServiceTabJson.class);
                            // addAll appends, so each successful response adds its tabs after any
                            // already present. initTop then installs a new adapter.
                            dataBeans.addAll(serviceTabJson.getData());
                            initTop();
                        } else {
                            // For a non-"1" code the server's "message" is shown; if that key is
                            // missing, the exception is caught below.
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    private void initTop() {
        TabPageIndicatorAdapter tabPageIndicatorAdapter = new TabPageIndicatorAdapter(
                getSupportFragmentManager());
        mVpCarClean.setAdapter(tabPageIndicatorAdapter);
        tpiTab.setViewPager(mVpCarClean);
        // Makes the tab strip redraw from the current dataBeans.
        tabPageIndicatorAdapter.notifyDataSetChanged();
        tpiTab.setVisibility(View.VISIBLE);
        underlineIndicator.setViewPager(mVpCarClean);
        underlineIndicator.setFades(false);
        // The tab indicator forwards page changes to the underline, so the underline follows the
        // selected page.
        tpiTab.setOnPageChangeListener(underlineIndicator);
    }

    /**
     * Mirrors dataBeans by position: getCount is its size, and each title is that entry's name.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataBeans.get(position).getName();
        }

        @Override
        public int getCount() {
            return dataBeans.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment for that position is in the
            // manager yet. Each fragment gets its tab's id plus this screen's wsid and category.
            ServiceListFragment serviceListFragment = new ServiceListFragment();
            serviceListFragment = serviceListFragment.newInstance(dataBeans.get(position).getId(), wsid, categoryValue);
            return serviceListFragment;
        }
    }


}
