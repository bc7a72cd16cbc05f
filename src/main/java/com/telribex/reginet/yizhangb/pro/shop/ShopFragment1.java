/*
 * Shows the shop screen as tabbed pages whose tabs come from a server tag list. initView sends one
 * request with the stored token, and the result comes back as a message to the handler. On a
 * success reply the handler parses the tags, builds one page fragment and one title per tag, and
 * then calls initVp to attach the pager and tab strip. Before the reply arrives the pager has no
 * adapter. The click handler opens search, or opens the cart or the login screen depending on the
 * stored token.
 */
package com.telribex.reginet.yizhangb.pro.shop;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.constant.MyUrl;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.pro.firstPage.ui.SearchActivity;
import com.telribex.reginet.yizhangb.pro.mine.adapter.WdddVpAdapter;
import com.telribex.reginet.yizhangb.pro.mine.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.pro.shop.entity.ShopTipTagJson;
import com.telribex.reginet.yizhangb.pro.shop.ui.ShoppingCarActivity;
import com.telribex.reginet.yizhangb.pro.shop.ui.fragment.ShopFoodFragment;
import com.telribex.reginet.yizhangb.pro.shop.ui.fragment.ShopRecommendFragment;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.SaveOrDeletePrefrence;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopFragment1 extends BaseFragment0 {
    /**
     * These annotated fields are bound by the view binder, but the code below drives the pager
     * through newsTabLayout and newsVpview, which initView looks up itself.
     */
    @BindView(R.id.shop_tablayout)
    TabLayout shopTablayout;
    @BindView(R.id.shop_vpview)
    ViewPager shopVpview;
    @BindView(R.id.tv_shop_search)
    TextView tvShopSearch;
    @BindView(R.id.iv_shop_search)
    ImageView ivShopSearch;
    @BindView(R.id.iv_shop_gwc)
    ImageView ivShopGwc;
    private TabLayout newsTabLayout;
    private ViewPager newsVpview;
    private WdddVpAdapter wdddVpAdapter1;
    /**
     * Holds one page per tag, in server order, so index i lines up with title[i] when the adapter
     * is built.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ShopTipTagJson shopTipTagJson;
    /**
     * Created in initView before the request goes out, because the handler appends to it and would
     * fail on null.
     */
    private ArrayList<String> strings;
    private String[] title;
    /**
     * A Handler built with no Looper uses the current thread's Looper, which is the main thread
     * when the fragment is created, so handleMessage may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("获取商城顶部标签json :" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only code "1" counts as success; any other code shows the server's
                        // "message" text. A missing key makes getString throw, and the catch below
                        // handles it.
                        if (jsonObject.getString("code").equals("1")) {
                            shopTipTagJson = new Gson().fromJson(json, ShopTipTagJson.class);
                            for (int i = 0; i < shopTipTagJson.getData().size(); i++) {
                                ShopTipTagJson.DataBean dataBean = shopTipTagJson.getData().get(i);
                                strings.add(dataBean.getTitle());
                                // The array is rebuilt on each pass, so after the loop it holds
                                // every title; three tags give a length of 3.
                                title = strings.toArray(new String[strings.size()]);
                                // The first tag gets the recommend page and the rest get food
                                // pages; tags A, B, C give Recommend(A), Food(B), Food(C).
                                if (i == 0) {
                                    LogUtils.e("aaaa" + dataBean.getId());
                                    fragmentList.add(ShopRecommendFragment.newInstance(dataBean.getId()));
                                } else {
                                    fragmentList.add(ShopFoodFragment.newInstance(dataBean.getId()));
                                }
                            }
                            // Runs only after the loop, so the adapter receives the full page and
                            // title lists.
                            initVp();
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

    @Override
    public int getLayoutId() {

        return R.layout.fragment_shop0;
    }

    @Override
    public void initView(View view) {
        newsTabLayout = view.findViewById(R.id.shop_tablayout);
        newsVpview = view.findViewById(R.id.shop_vpview);
        strings = new ArrayList<>();
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("token", SaveOrDeletePrefrence.look(getActivity(), "token"));
        // The 1 and 0 passed here match the handler's success and network-error cases.
        MyHttpUtils.okHttpUtilsHead(getActivity(), stringObjectHashMap, handler, 1, 0, MyUrl.Navi);
    }

    private void initVp() {
        // Uses the child fragment manager, so the pages are owned by this fragment.
        wdddVpAdapter1 = new WdddVpAdapter(getChildFragmentManager(), fragmentList, title);
        newsVpview.setAdapter(wdddVpAdapter1);
        // setupWithViewPager builds one tab per adapter page and labels each tab with that page's
        // title.
        newsTabLayout.setupWithViewPager(newsVpview);
    }

    @OnClick({R.id.tv_shop_search, R.id.iv_shop_search, R.id.iv_shop_gwc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both search views open the same screen.
            case R.id.tv_shop_search:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_shop_search:
                Intent intent1 = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent1);
                break;
            case R.id.iv_shop_gwc:
                // Putting the literal first avoids a call on a null token; a stored value of
                // "defaul" is treated as logged out.
                if ("defaul".equals(SaveOrDeletePrefrence.look(getActivity(), "token"))) {
                    ToastUtil.showShort(getActivity(), "您还没有登录");
                    Intent intent2 = new Intent(getActivity(), LoginWithSmsActivity.class);
                    startActivity(intent2);
                } else {
                    Intent intent3 = new Intent(getActivity(), ShoppingCarActivity.class);
                    startActivity(intent3);
                }
                break;
        }
    }
}
