/*
 * Hosts the app's four main tabs as fragments in a pager that cannot be swiped, kept in step with
 * a bottom radio group in both directions. Start-up reads the requested tab and sub-tab from the
 * intent, builds the fragments and pager in initTop, and fetches share texts that the Handler
 * saves in preferences per category. switchFragment lets other code change tab later by posting
 * through the same Handler. Back must be pressed twice within a second to close every activity and
 * end the process.
 */
package com.telribex.reginet.yizhangb.program.main.ui;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.entity.ActivityCollector;
import com.telribex.reginet.yizhangb.program.base.ui.BaseFragmentActivity;
import com.telribex.reginet.yizhangb.program.home.firstpage.FirstPageFragment;
import com.telribex.reginet.yizhangb.program.main.adapter.MainActPagerAdapter;
import com.telribex.reginet.yizhangb.program.main.entity.ShareText;
import com.telribex.reginet.yizhangb.program.mine.MineFragment;
import com.telribex.reginet.yizhangb.program.news.NewsFragment0;
import com.telribex.reginet.yizhangb.program.shop.ShopFragment;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NetworkUtil;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.LoadDialog;
import com.telribex.reginet.yizhangb.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends BaseFragmentActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup mainActRadioG;
    private NoScrollViewPager viewPager;
    public MainActPagerAdapter actPagerAdapter;
    //用List保存替换下来的Fragment
    public List<Fragment> fragment_list = new ArrayList<>();
    /**
     * These go into fragment_list in the order first page, shop, news, mine, which is the tab
     * order; notifyLocation and switchFragment cast by these positions, so reordering breaks those
     * casts.
     */
    private Fragment firstPageFragment, newsFragment, shopFragment,
            mineFragment;
    private long mExitTime;
    private String welMap;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes 3 and 0 are those initData passes to the HTTP helper; 3 carries the share-text
            // response and 0 only shows a network toast.
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort("请检查网络！");
                    break;
                case 3:
                    String getShareText = (String) msg.obj;
                    LogUtils.e("分享文本整理保存：" + getShareText);
                    try {
                        JSONObject jsonObject = new JSONObject(getShareText);
                        if (jsonObject.getString("code").equals("1")) {
                            LogUtils.e("获取分享文本成功");
                            ShareText shareText = new Gson().fromJson(getShareText, ShareText.class);
                            // Each entry is saved under three keys built from its category, so
                            // category 2 gives sharetitle2, sharedesc2 and shareimg2; a repeated
                            // category overwrites the earlier entry's values.
                            for (int i = 0; i < shareText.getData().size(); i++) {
                                SaveOrDeletePrefrence.save(MainActivity.this, "sharetitle" + shareText.getData().get(i).getCategory(), shareText.getData().get(i).getShare_title());
                                SaveOrDeletePrefrence.save(MainActivity.this, "sharedesc" + shareText.getData().get(i).getCategory(), shareText.getData().get(i).getShare_desc());
                                SaveOrDeletePrefrence.save(MainActivity.this, "shareimg" + shareText.getData().get(i).getCategory(), shareText.getData().get(i).getShare_image());
                            }
                        } else {
                            LogUtils.e("获取分享文本失败");
                        }


                    } catch (Exception e) {
                        // Any failure, such as a missing data list, is only logged, and the loop
                        // stops at the failing entry.
                        e.printStackTrace();
                    }
                    break;
            }
        }


    };
    /**
     * Set once initTop has built the pager; switchFragment builds it first while this is still
     * false.
     */
    private boolean isTopInit;
    private int currentPosition = 0;
    private int childCurrentPosition = 0;


    @Override
    public void getPreIntent() {
        // These extras must be read before initView, since initTop passes welMap to the first page
        // and opens currentPosition; missing position extras default to tab 0.
        welMap = getIntent().getStringExtra("welMap");
        currentPosition = getIntent().getIntExtra("currentPosition", 0);
        childCurrentPosition = getIntent().getIntExtra("childCurrentPosition", 0);
        LogUtils.e("currentPosition: " + currentPosition + "   childCurrentPosition: " + childCurrentPosition);
    }

    @Override
    public void initView() {
        mainActRadioG = findViewById(R.id.mainAct_radioG);
        viewPager = findViewById(R.id.mainAct_viewPager);
        initTop();
    }

    private void initTop() {
        LogUtils.e(NetworkUtil.isNetAvailable(MainActivity.this) + "检查网络情况");
        LogUtils.e(NetworkUtil.getNetType(MainActivity.this) + "检查网络类型");
        // 初始化fragment
        initFragment();
        actPagerAdapter = new MainActPagerAdapter(getSupportFragmentManager(),
                fragment_list);
        // Swiping is off so only the radio buttons and switchFragment change tabs; the offscreen
        // limit of 3 set just after keeps all four fragments alive, so changing tabs does not
        // rebuild them.
        viewPager.setNoScroll(true);
        viewPager.setAdapter(actPagerAdapter);
        // 设置缓存页面个数
        viewPager.setOffscreenPageLimit(3);
        mainActRadioG.check(R.id.radiiobutton1);
        isTopInit = true;

        // A nonzero start tab goes through switchFragment so the shop sub-tab or the mine view is
        // set up too; tab 0 only needs the pager moved.
        if (currentPosition != 0) {
            switchFragment(currentPosition, childCurrentPosition);
        } else {
            viewPager.setCurrentItem(0);
        }

    }


    /**
     * Assumes index 1 holds the ShopFragment; does nothing until at least two fragments exist.
     */
    public void notifyLocation() {
        if (fragment_list != null && fragment_list.size() > 1) {
            ((ShopFragment) fragment_list.get(1)).notifyDataSetChanged();
        }
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        MyHttpUtils.okHttpUtilsHead(MainActivity.this, map, handler, 3, 0, MyUrl.GetShareText); //获取分享文本，整理保存
    }

    @Override
    public void initListener() {
        mainActRadioG.setOnCheckedChangeListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with the pager; checking the button already
                // checked raises no change event, so this does not bounce back through
                // onCheckedChanged.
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
            public void onPageScrollStateChanged(int position) {

            }
        });
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        firstPageFragment = FirstPageFragment.newInstance(welMap);
        newsFragment = NewsFragment0.newInstance();
        shopFragment = ShopFragment.newInstance();
        mineFragment = MineFragment.newInstance();

        fragment_list.add(firstPageFragment);
        fragment_list.add(shopFragment);
        fragment_list.add(newsFragment);
        fragment_list.add(mineFragment);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {

            case R.id.radiiobutton1:

                viewPager.setCurrentItem(0);
                break;
            case R.id.radiiobutton2:

                viewPager.setCurrentItem(1);
                break;
            case R.id.radiiobutton3:

                viewPager.setCurrentItem(2);
                break;
            case R.id.radiiobutton4:

                viewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a press counts, so holding back down is not taken as a double
        // press.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            // mExitTime starts at 0, so the first press always warns; a press at 5000 ms stores
            // 5000, and a second at 5600 ms, 600 ms later, closes every activity and exits.
            if ((System.currentTimeMillis() - mExitTime) > 1000) {
                ToastUtil.showShort(MainActivity.this, "双击退出");
                mExitTime = System.currentTimeMillis();
            } else {
                ActivityCollector.finishAll(); // 结束所有Activity
                System.exit(0); // 结束运行程序
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Posted rather than run directly, so it executes on the Handler's thread after messages
     * already queued, including when initTop itself calls it.
     */
    public void switchFragment(int position, int childPosition) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                currentPosition = position;
                childCurrentPosition = childPosition;
                if (isTopInit) {


                    try {
                        // The pager is moved before the fragment is fetched; a position outside 0
                        // to 3 then throws in fragment_list.get and is only logged by the catch
                        // below.
                        viewPager.setCurrentItem(position);

                        Fragment fragment = fragment_list.get(position);
                        switch (position) {
                            case 0:
                                mainActRadioG.check(R.id.radiiobutton1);
                                break;
                            case 1:
                                mainActRadioG.check(R.id.radiiobutton2);
                                // Passes the requested sub-tab on to the shop page.
                                if (fragment != null) {
                                    ((ShopFragment) fragment).switchFragment(childPosition);
                                }
                                break;
                            case 2:
                                mainActRadioG.check(R.id.radiiobutton3);
                                break;
                            case 3:
                                mainActRadioG.check(R.id.radiiobutton4);

                                // The dialog is shown on the application context and dismissed
                                // 1000 ms later by a new Handler, independent of what loadView
                                // does.
                                LoadDialog.show(MyApp.getInstance(), "正在登录中");
                                if (fragment != null) {
                                    ((MineFragment) fragment).loadView();
                                }

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        LoadDialog.dismiss(MyApp.getInstance());
                                    }
                                }, 1000);
                                break;
                        }

                    } catch (Exception e) {
                        LogUtils.e("e:" + e.toString());
                        e.printStackTrace();
                    }
                } else {
                    // When the pager is not built yet it is built now; initTop then reads the
                    // currentPosition just stored and, if nonzero, posts this switch again.
                    initTop();
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


}
