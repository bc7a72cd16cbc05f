/*
 * Hosts the app's four main pages in a swipeable pager, with a bottom radio group acting as tabs,
 * and keeps the two in step: a checked button moves the pager, and a selected page checks the
 * matching button. Page order comes from the fragment list, which other methods index directly, so
 * index 3 must stay the mine page. At start it requests share texts and stores them in
 * preferences. The same handler also holds a version check that can offer an update dialog. Two
 * back presses within one second close every tracked activity and end the process.
 */
package com.telribex.reginet.yizhangb.mainUi.ui;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.mainUi.adapter.MainActPagerAdapter;
import com.telribex.reginet.yizhangb.mainUi.base.ActivityCollector;
import com.telribex.reginet.yizhangb.mainUi.base.BaseFragmentActivity;
import com.telribex.reginet.yizhangb.mainUi.entity.ShareText;
import com.telribex.reginet.yizhangb.mainUi.entity.Version;
import com.telribex.reginet.yizhangb.pro.firstPage.FirstPageFragment;
import com.telribex.reginet.yizhangb.pro.mine.MineFragment;
import com.telribex.reginet.yizhangb.pro.news.NewsFragment;
import com.telribex.reginet.yizhangb.pro.shop.ShopFragment2;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.SystemUtil;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.UpdateUtils;
import com.telribex.reginet.yizhangb.view.LoadDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private ViewPager viewPager;
    private RadioGroup mainActRadioG;
    public MainActPagerAdapter actPagerAdapter;
    /**
     * Source of page order: index 0 is the first page, 1 the shop, 2 the news and 3 the mine page,
     * as filled by initFragment. The adapter, the tab switches and initMineFragment all depend on
     * these indices.
     */
    public List<Fragment> fragment_list = new ArrayList<>();//fragment的数组
    private Fragment firstPageFragment, newsFragment, shopFragment, mineFragment;//首页,消息,易展商城,我的
    /**
     * Holds the download link from the latest version reply, set only when an update is offered.
     */
    private String downPath;

    @Override
    public int getLayoutId() {
        // Besides returning the layout, this marks the status bar translucent as a side effect, so
        // content can draw beneath it.
        Window window = getWindow();//透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mainActRadioG = findViewById(R.id.mainAct_radioG);
        viewPager = findViewById(R.id.mainAct_viewPager);
        // Must run before the adapter is built, since the adapter is handed the filled list.
        initFragment();
        actPagerAdapter = new MainActPagerAdapter(getSupportFragmentManager(), fragment_list);
        viewPager.setAdapter(actPagerAdapter);

        // With four pages, a limit of 3 keeps every other page alive on either side of the current
        // one, so switching tabs does not destroy and recreate a fragment.
        viewPager.setOffscreenPageLimit(3);//预加载 所谓的预加载就是每加载一个page显示以外的宽度

        // Starts tab and page together on the first entry so the button and pager agree.
        mainActRadioG.check(R.id.radiiobutton1);//当前选择的是第一
        viewPager.setCurrentItem(0);
    }

    @Override
    public void initData() {
        // Fetches share texts; 3 and 0 match the handler's share-text and network-error cases.
        MyHttpUtils.okHttpGet(handler, 3, 0, MyUrl.GetShareText);
    }

    @Override
    public void initListener() {
        mainActRadioG.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe onto the tabs; checking a button fires onCheckedChanged, which
                // sets the pager to this same index.
                switch (position) {
                    case 0:
                        mainActRadioG.check(R.id.radiiobutton1);
                        break;
                    case 1:
                        mainActRadioG.check(R.id.radiiobutton2);
                        break;
                    case 2:
                        mainActRadioG.check(R.id.radiiobutton3);
                        break;
                    case 3:
                        mainActRadioG.check(R.id.radiiobutton4);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    private void initFragment() {

        firstPageFragment = new FirstPageFragment();

        newsFragment = new NewsFragment();

        shopFragment = new ShopFragment2();

        mineFragment = new MineFragment();

        //每个Fragment顺序不能错
        fragment_list.add(firstPageFragment);
        // Shop sits at index 1 and news at 2, unlike the field order, so the second tab shows the
        // shop and the third the news.
        fragment_list.add(shopFragment);
        fragment_list.add(newsFragment);
        fragment_list.add(mineFragment);

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Maps each tab button to its page index; an id outside the four leaves the pager where it
        // is.
        switch (checkedId) {
            case R.id.radiiobutton1: {
                viewPager.setCurrentItem(0);
                break;
            }
            case R.id.radiiobutton2: {
                viewPager.setCurrentItem(1);
                break;

            }
            case R.id.radiiobutton3: {
                viewPager.setCurrentItem(2);
                break;

            }
            case R.id.radiiobutton4: {
                viewPager.setCurrentItem(3);
                break;

            }
        }
    }

    /**
     * Receives HTTP results by what code: 0 is a network failure, 1 a version reply and 3 the
     * share-text reply. In both replies a code other than "1" counts as failure.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取版本号:" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            Version version = gson.fromJson(json, Version.class);
                            try {
                                // Versions are compared as decimals. A server "1.3" against a
                                // local "1.2" gives 1.3 > 1.2, so the update dialog opens, while
                                // equal or newer local versions only log.
                                double newVersion = Double.parseDouble(version.getData().getVersion_code());
                                double myVersion = Double.parseDouble(SystemUtil.getVersionName(getApplicationContext()));
                                LogUtils.e(version.getData().getVersion_code() + "   " + newVersion);
                                LogUtils.e(SystemUtil.getVersionName(getApplicationContext()) + "   " + myVersion);
                                if (myVersion >= newVersion) {
                                    LogUtils.e("已经很新了");
                                } else {
                                    downPath = version.getData().getUrl();
                                    UpdateUtils.showDialog(MainActivity.this, downPath);
                                }
                            } catch (Exception e) {
                                // Reached when either version does not parse as a number, such as
                                // "1.2.3". Then only an exact string match counts as current, and
                                // any other difference offers the update.
                                if (version.getData().getVersion_code().equals(SystemUtil.getVersionName(getApplicationContext()))) {
                                    LogUtils.e("不知道怎么回事走到异常了，不过已经很新了");
                                } else {
                                    downPath = version.getData().getUrl();
                                    UpdateUtils.showDialog(MainActivity.this, downPath);
                                }
                            }
                        } else {
                            // Shows the server's own message when the code is not "1".
                            ToastUtil.showShort(getApplication(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    String json3 = (String) msg.obj;
                    LogUtils.e("分享文本整理保存：" + json3);
                    try {
                        JSONObject jsonobject3 = new JSONObject(json3);
                        if (jsonobject3.getString("code").equals("1")) {
                            LogUtils.e("获取分享文本成功");
                            Gson gson = new Gson();
                            ShareText shareText = gson.fromJson(json3, ShareText.class);
                            // Saves three values per item under keys ending in its category, so
                            // category "2" gives sharetitle2, sharedesc2 and shareimg2; an empty
                            // list saves nothing.
                            for (int i = 0; i < shareText.getData().size(); i++) {
                                SaveOrDeletePrefrence.save(MainActivity.this, "sharetitle" + shareText.getData().get(i).getCategory(), shareText.getData().get(i).getShare_title());
                                SaveOrDeletePrefrence.save(MainActivity.this, "sharedesc" + shareText.getData().get(i).getCategory(), shareText.getData().get(i).getShare_desc());
                                SaveOrDeletePrefrence.save(MainActivity.this, "shareimg" + shareText.getData().get(i).getCategory(), shareText.getData().get(i).getShare_image());

                            }
                        } else {
                            LogUtils.e("获取分享文本失败");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;

            }

        }
    };
    /**
     * 退出时的时间
     */
    private long mExitTime;

    /**
     * 退出App
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a back press counts; repeats from holding the key fall through
        // to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // mExitTime starts at 0, so the first press always just shows the hint. A second press
            // 600 ms later gives 600, not over 1000, so the app closes; after more than 1000 ms
            // the hint shows again and the timer restarts.
            if ((System.currentTimeMillis() - mExitTime) > 1000) {
                ToastUtil.showShort(this, "双击退出");
                mExitTime = System.currentTimeMillis();
            } else {
                // Finishes every activity the collector tracks before ending the process.
                ActivityCollector.finishAll();
                System.exit(0);
            }
            return true;//消费掉不执行回调
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击来到我的页面
     */
    public void initMineFragment() {
        // Shows a loading dialog, jumps to the mine page and asks that fragment to reload its
        // view.
        LoadDialog.show(this,"正在登录中");
        LogUtils.e("initMineFragment---我的页面变化");
        viewPager.setCurrentItem(3);//状态显示的最后
        // The cast relies on index 3 holding the MineFragment added in initFragment; reordering
        // the list makes it throw a ClassCastException.
        MineFragment mineFragment = (MineFragment) fragment_list.get(3);

        mineFragment.loadView();
        //这里应该来个延时等内容准备好再消除loadDialog
        Handler mHandler = new Handler();
        // Dismisses after a fixed 1000 ms, whether or not loadView has finished.
        mHandler.postDelayed(new Runnable() {
            public void run() {
               LoadDialog.dismiss(MainActivity.this);
            }
        }, 1000);



    }
}
