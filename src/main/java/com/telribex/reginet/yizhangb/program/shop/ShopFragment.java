/*
 * Shop screen whose tabs come from the server. The tab list is requested through MyHttpUtils with
 * this fragment's handler, whose what 1 branch parses the JSON and whose what 0 branch reports a
 * network error. A successful reply rebuilds one child fragment per tab and initTop attaches them
 * to the pager and tab strip. currentPosition and isTopInit let switchFragment store a tab choice
 * made before the tabs exist and apply it once they load. The header buttons open search, the cart
 * (after login), a reload, and a mini-program share.
 */
package com.telribex.reginet.yizhangb.program.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gxz.PagerSlidingTabStrip;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.shop.adapter.ShopTabAdapter;
import com.telribex.reginet.yizhangb.program.shop.entity.ShopTabJson;
import com.telribex.reginet.yizhangb.program.shop.fragment.ShopOtherFragment;
import com.telribex.reginet.yizhangb.program.shop.fragment.ShopRecommendFragment;
import com.telribex.reginet.yizhangb.program.shop.fragment.ShopSupermarketFragment;
import com.telribex.reginet.yizhangb.program.shop.search.ui.ShopSearchActivity;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.ui.ShoppingCarActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.NewShareUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

//商城
public class ShopFragment extends LazyloadFragment {
    @BindView(R.id.tv_shop_search)
    TextView tvShopSearch;
    @BindView(R.id.iv_shop_search)
    ImageView ivShopSearch;
    @BindView(R.id.iv_shop_gwc)
    ImageView ivShopGwc;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.pager)
    ViewPager viewPager;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    /**
     * Hidden only after a successful tab load; its tv_refresh button repeats the request.
     */
    @BindView(R.id.rl_empty_refresh)
    RelativeLayout rlEmptyRefresh;


    /**
     * Reused across reloads and cleared each time; title is replaced by a new array, and both are
     * indexed by tab position.
     */
    private List<Fragment>fragmentList;
    private String[]title;

    public static ShopFragment newInstance() {
        return new ShopFragment();
    }
    /**
     * The no-argument Handler binds to the Looper of the thread constructing the fragment, so
     * messages are handled there.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    // obj is expected to hold the raw reply text.
                    String json=(String)msg.obj;
                    LogUtils.e("获取商城顶部标签json :" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only code "1" builds tabs; otherwise the server's message is shown.
                        if(jsonObject.getString("code").equals("1")){
                            ShopTabJson shopTabJson=new Gson().fromJson(json,ShopTabJson.class);
                            title=new String[shopTabJson.getData().size()];
                            if(fragmentList==null){
                                fragmentList=new ArrayList<>();
                            }
                            fragmentList.clear();
                            for (int i = 0; i < shopTabJson.getData().size(); i++) {
                                ShopTabJson.DataBean dataBean = shopTabJson.getData().get(i);
                                title[i]=dataBean.getTitle();
                                // The first tab is always the recommend page, whatever its title.
                                if(i==0){
                                    fragmentList.add(ShopRecommendFragment.newInstance(dataBean.getId()));
                                }else {
                                    // Any later tab whose title contains "生鲜超市" gets the
                                    // supermarket page; all others get the generic page.
                                    if(!TextUtils.isEmpty(dataBean.getTitle())&&dataBean.getTitle().contains("生鲜超市")){
                                        fragmentList.add(ShopSupermarketFragment.newInstance(dataBean.getId()));
                                    }else {
                                        fragmentList.add(ShopOtherFragment.newInstance(dataBean.getId()));
                                    }
                                }
                            }
                            initTop();
                            rlEmptyRefresh.setVisibility(View.GONE);
                        }else {
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    }catch (Exception e){
                        LogUtils.e("???"+e.getMessage());
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop0;
    }

    @Override
    protected void initView() {
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        MyHttpUtils.okHttpUtilsHead(getActivity(),new HashMap<String, String>(),handler,1,0,MyUrl.Navi);


    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {

    }

    //供外部调用刷新
    public void  notifyDataSetChanged(){
        LogUtils.e("notifyDataSetChanged");
        // A reload rebuilds the adapter through initTop and returns to currentPosition.
        MyHttpUtils.okHttpUtilsHead(getActivity(),new HashMap<String, String>(),handler,1,0,MyUrl.Navi);
    }

    /**
     * Only switchFragment changes this; swiping between tabs does not update it.
     */
    private  int  currentPosition=0;
    /**
     * Set after the first successful load and never cleared.
     */
    private boolean isTopInit=false;

    private void  initTop(){
        //设置适配器
        viewPager.setAdapter(new ShopTabAdapter(fragmentList,title,getChildFragmentManager()));
        tabLayout.setViewPager(viewPager);
        // Applies a tab requested earlier, e.g. switchFragment(2) before loading sets
        // currentPosition to 2, which is selected here.
        viewPager.setCurrentItem(currentPosition);
        isTopInit=true;

    }
    @OnClick({R.id.tv_shop_search, R.id.iv_shop_search, R.id.iv_shop_gwc,R.id.tv_refresh, R.id.first_activity_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_shop_search:
                startActivity(new Intent(getActivity(), ShopSearchActivity.class));
                break;
            case R.id.iv_shop_search:
                startActivity(new Intent(getActivity(), ShopSearchActivity.class));
                break;
            case R.id.iv_shop_gwc:
                // The cart needs a logged-in user; otherwise the SMS login screen opens.
                if (CommonUtil.checkLogin(getActivity())){
                    startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
                }
                break;
            case R.id.tv_refresh:
                MyHttpUtils.okHttpUtilsHead(getActivity(),new HashMap<String, String>(),handler,1,0,MyUrl.Navi);
                break;
            // Shares a mini-program card built from fixed link, texts, program id, page path and
            // image.
            case R.id.first_activity_bt:
                NewShareUtils.showShareWxApplet(getActivity(),"http://serve.shop.example/URL.html","这有不少好东西，汇总到商城带给你！","快来乐享家商城逛逛吧！","YOUR_MINI_PROGRAM_ID","pages/index/index","https://cdn.shop.example/2018-09-21-085939.jpg");

                break;
        }
    }

    /**
     * Before the tabs exist, the position is stored and the tab list requested, so initTop selects
     * it after the reply arrives.
     */
    public void  switchFragment(int position){
        if(isTopInit){
            LogUtils.e("已经加载过商城标题了");
            viewPager.setCurrentItem(viewPager.getCurrentItem());
            viewPager.setCurrentItem(position);
            currentPosition=position;
        }else {
            LogUtils.e("还没有加载过商城标题");
            currentPosition=position;
            MyHttpUtils.okHttpUtilsHead(getActivity(),new HashMap<String, String>(),handler,1,0,MyUrl.Navi);
        }

    }

}
