/*
 * Shows the result of a search whose response arrives as a JSON string in the "searchJson" intent
 * extra. initData sets up the list and calls loadDatas. loadDatas parses the string with Gson,
 * puts the service entries first and the goods entries after them in allList, and records in
 * serviceSize how many services come first. The click listener relies on that split: a row before
 * serviceSize opens service detail, and a row at or after it opens shop detail. When neither list
 * has entries, the list is hidden and the no-result layout is shown.
 */
package com.telribex.reginet.yizhangb.program.home.search.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.base.ui.BaseActivity;
import com.telribex.reginet.yizhangb.program.home.search.adapter.SearchMoreAdapter;
import com.telribex.reginet.yizhangb.program.home.search.entity.SearchServiceJson;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceDetailActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.shop.ui.ShopDetailActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.ll_search_no_result)
    LinearLayout ll_search_no_result;
    private String searchJson;
    private SearchMoreAdapter searchMoreAdapter;
    /**
     * Services followed by goods, in the same order the adapter shows them, so a row's adapter
     * position indexes this list directly.
     */
    List<SearchServiceJson.DataBean.ServiceBean> allList;
    /**
     * Number of leading service entries in allList; rows at this index and beyond are goods.
     */
    private int serviceSize=0;

    @Override
    public void getPreIntent() {
        searchJson=getIntent().getStringExtra("searchJson");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    public void initView() {
        initTitleBar("搜索结果");
    }

    @Override
    public void initData() {
        rv.setLayoutManager(new FullyLinearLayoutManager(this));
        searchMoreAdapter = new SearchMoreAdapter();
        rv.setAdapter(searchMoreAdapter);
        loadDatas();//加载数据
    }

    /**
     * 加载数据
     */
    private void loadDatas() {
        try {
            // An empty or missing extra leaves both views at their layout visibility and allList
            // null.
            if (!TextUtils.isEmpty(searchJson)) {
                if (allList == null) {
                    allList = new ArrayList<>();
                }
                // Cleared before parsing so that a reload does not append to earlier results.
                allList.clear();

                Gson gson = new Gson();
                SearchServiceJson searchServiceJson = gson.fromJson(searchJson, SearchServiceJson.class);
                List<SearchServiceJson.DataBean.ServiceBean> service = searchServiceJson.getData().getService();//汽车服务
                List<SearchServiceJson.DataBean.ServiceBean> goods = searchServiceJson.getData().getGoods();//汽车商城
                // Either non-empty list counts as a result; a null list is skipped below while the
                // other one is still shown.
                if ((service != null && service.size() != 0) || (goods != null && goods.size() != 0)) {
                    if (service != null) {
                        allList.addAll(service);
                        serviceSize=service.size();
                    }
                    if (goods != null) {
                        allList.addAll(goods);
                    }
                    searchMoreAdapter.setList(allList);
                    ll_search_no_result.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                } else {
                    ll_search_no_result.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // A malformed string or a missing data object ends up here, and the views keep the
            // visibility they already had.
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        searchMoreAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Position is checked against allList before indexing, so an out-of-range click
                // does nothing.
                if (position >= 0) {
                    if (allList != null) {
                        if (allList.size() > position) {
                            // Example: 3 services and 2 goods give serviceSize 3, so positions 0
                            // to 2 open service detail and positions 3 and 4 open shop detail with
                            // the item's id in extra "id".
                            if (position >= serviceSize){

                                Intent i = new Intent(SearchResultActivity.this, ShopDetailActivity.class);//普通商品
                                i.putExtra("id", allList.get(position).getId());
                                startActivity(i);
                            }else {
                                // Service detail needs a logged-in user; without one, the login
                                // screen opens instead and the service is not opened.
                                if (!CommonUtil.checkLogin(SearchResultActivity.this)) {
                                    Intent login = new Intent(SearchResultActivity.this, LoginWithSmsActivity.class);
                                    startActivity(login);
                                } else {
                                    Intent goServerDetail = new Intent(getApplication(), ServiceDetailActivity.class);
                                    goServerDetail.putExtra("service_id", allList.get(position).getId());
                                    startActivityForResult(goServerDetail,0);
                                }
                            }

                            LogUtils.e("选中的id:" + allList.get(position).getId() + "     " + allList.get(position));
                        }
                    }
                }
            }
        });

    }
}
