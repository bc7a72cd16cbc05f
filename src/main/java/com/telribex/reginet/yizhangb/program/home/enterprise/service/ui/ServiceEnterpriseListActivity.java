/*
 * Enterprise area screen with one tab per service category, each tab a
 * ServiceEnterpriseListFragment for that category's id. Three requests share one handler and are
 * told apart by msg.what. Case 1 loads the categories and builds the tabs, case 2 leaves the
 * enterprise and closes the screen on success, and case 3 fetches the user's enterprise name for
 * the title. The pager adapter reads dataBeans for every page, title and count, so the tabs are
 * built only after it is filled.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.service.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.TitleListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.enterprise.service.fragment.ServiceEnterpriseListFragment;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceTabJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.telribex.reginet.yizhangb.view.pageindicator.UnderlinePageIndicatorEx;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ServiceEnterpriseListActivity extends BaseActivity {
    @BindView(R.id.title_bar_title)
    TextView titleBarTitle;
    @BindView(R.id.tpi_tab)
    TabPageIndicator tpiTab;
    @BindView(R.id.vp_car_clean)
    ViewPager mVpCarClean;
    @BindView(R.id.underline_indicator)
    UnderlinePageIndicatorEx underlineIndicator;
    private ArrayList<ServiceTabJson.DataBean> dataBeans;

    @Override
    public void getPreIntent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_enterprise_list;
    }

    @Override
    public void initView() {
        // The reply is handled in case 3. The title set just below is replaced only if that reply
        // carries a non-empty enterprise name.
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<>(), handler, 3, 0, MyUrl.IsEnterpriseUser);
        // The right-hand title button opens a confirmation dialog that neither back nor an outside
        // tap can close.
        initTitleBar("企业专区", "退出企业", new TitleListener() {
            @Override
            public void RightClick() {
                final AlertDialog.Builder builder = new AlertDialog.Builder(ServiceEnterpriseListActivity.this);
                builder.setTitle("退出企业");
                builder.setMessage("您即将退出企业，退出后将无法享受专属优惠，是否退出？");
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming sends the quit request, whose reply is handled in case 2.
                        MyHttpUtils.okHttpUtilsHead(ServiceEnterpriseListActivity.this, new HashMap<>(), handler, 2, 0, MyUrl.QuitEnterprise);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling only dismisses the shared loading dialog. The alert closes on
                        // its own when a button is pressed.
                        LoadDialog.dismiss(MyApp.getInstance());
                    }
                });
                builder.setCancelable(false);
                builder.show();
            }
        });
    }

    @Override
    public void initData() {
        // Created before the request, because the case 1 handler appends to it and the adapter
        // reads it.
        dataBeans = new ArrayList<>();
        MyHttpUtils.okHttpUtilsHead(this, new HashMap<>(), handler, 1, 0, MyUrl.GetEnterpriseCategoryTypeList);
    }

    /**
     * Called only after dataBeans is filled, because getCount reads its size once the adapter is
     * attached.
     */
    private void initTop() {
        TabPageIndicatorAdapter pagerAdapter = new TabPageIndicatorAdapter(getSupportFragmentManager());
        mVpCarClean.setAdapter(pagerAdapter);
        tpiTab.setViewPager(mVpCarClean);
        pagerAdapter.notifyDataSetChanged();
        tpiTab.setVisibility(View.VISIBLE);
        // The underline follows the same pager, and tpiTab forwards its page changes to it. Fading
        // is off, so the underline stays visible.
        underlineIndicator.setViewPager(mVpCarClean);
        underlineIndicator.setFades(false);
        tpiTab.setOnPageChangeListener(underlineIndicator);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("  json :" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // On success the categories are appended in server order; for example,
                        // three entries give three tabs. Other codes show the server's message.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            ServiceTabJson beanJson= gson.fromJson(json, ServiceTabJson.class);
                            dataBeans.addAll(beanJson.getData());
                            initTop();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case  2://退出企业
                    String quit = (String) msg.obj;
                    LogUtils.e("  json :" + quit);
                    try {
                        JSONObject jsonObject = new JSONObject(quit);
                        // Only code "1" closes the screen. Otherwise the server's message is shown
                        // and the user stays here.
                        if (jsonObject.getString("code").equals("1")) {
                            ToastUtil.showShort("退出企业成功");
                            finish();
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3: //是否是企业用户
                    String user = (String)msg.obj;
                    LogUtils.e("  json :" + user);
                    try {
                        JSONObject jsonObject = new JSONObject(user);
                        if (jsonObject.getString("code").equals("1")) {
                            // A missing data object or enterprise_name throws a JSONException,
                            // which is only printed, so the default title stays.
                            JSONObject data = jsonObject.getJSONObject("data");
                            String enterprise_name = data.getString("enterprise_name");
                            if (!TextUtils.isEmpty(enterprise_name)) {
                                titleBarTitle.setText(enterprise_name);
                            }
                        } else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Builds pages from dataBeans on demand. FragmentPagerAdapter keeps created fragments in the
     * FragmentManager, so getItem is called only for positions that have no fragment yet.
     */
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ServiceEnterpriseListFragment.newInstance(dataBeans.get(position).getId());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return dataBeans.get(position).getName();
        }

        @Override
        public int getCount() {
            // Zero categories give an empty pager with no tabs.
            return dataBeans.size();
        }
    }
}
