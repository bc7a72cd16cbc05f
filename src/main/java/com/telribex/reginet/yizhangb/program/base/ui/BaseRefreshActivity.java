/*
 * Paged search list with pull-to-refresh and load-more. loadData moves the page counter, sets the
 * isLoading guard and posts a request to MyUrl.search with the subclass parameters plus "page".
 * The handler parses the reply and appends items from getList. On every failure path it steps page
 * back, so the next load-more asks for the same page again.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;
import com.telribex.reginet.yizhangb.view.VpRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述: 搜索列表样式，下拉刷新上拉加载
 */

public abstract class BaseRefreshActivity<B> extends BaseActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.first_refreshLayout)
    VpRefreshLayout mRefreshLayout;

    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;

    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    protected List<B> dataList;

    private BaseRVAdapter mAdapter;

    /**
     * Message 0 means a network failure and message 1 carries a JSON reply. Both branches release
     * isLoading, which loadData needs before it will send another request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(MyApp.getInstance(), "请检查网络");
                    // page never drops below 0. For example, a load-more from page 2 moves it to
                    // 3, and a failure returns it to 2.
                    if (page > 0) {
                        page--;
                    }
                    isLoading = false;
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("BaseRefreshActivity数据的结果" + json);
                    try {
                        JSONObject object = new JSONObject(json);
                        // A "code" of "1" counts as success. Any other code shows the server's
                        // "message" and undoes the page step.
                        if (object.getString("code").equals("1")) {
                            List<B> list = getList(json);
                            if (dataList == null) {
                                dataList = new ArrayList<>();
                            }
                            // Non-empty results are appended, because a refresh already cleared
                            // dataList in loadData. An empty result on page > 0 means no more
                            // data: page is decremented, a toast is shown and the current list
                            // stays. On page 0 an empty result shows the empty layout.
                            if (list != null && list.size() > 0) {
                                rv.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                dataList.addAll(list);
                            } else {
                                if (page > 0) {
                                    page--;
                                    ToastUtil.showShort("暂无更多数据");
                                } else {
                                    rv.setVisibility(View.GONE);
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            }
                            mAdapter.setList(dataList);
                        } else {
                            ToastUtil.showShort(object.getString("message"));
                            if (page > 0) {
                                page--;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure, including a missing "code", also undoes the page step.
                        if (page > 0) {
                            page--;
                        }
                    } finally {
                        // Runs on every path of message 1, so a failed parse cannot leave loading
                        // blocked.
                        isLoading = false;
                    }
                    break;
            }
        }
    };

    /**
     * page starts at 0 for the first request. isLoading makes loadData ignore calls while a
     * request is in flight.
     */
    protected int page = 0;
    private boolean isLoading = false;


    @Override
    public void initView() {
        // Both the list and the empty layout start hidden and stay so until the first reply from
        // initData's request arrives.
        llEmpty.setVisibility(View.GONE);
        rv.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("");
        rv.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = getAdapter();
        rv.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // The first load is a refresh, so page and list start from their reset state.
        loadData(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_refresh;
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                // Clicks are forwarded only for positions inside dataList.
                if (dataList != null && position >= 0 && position < dataList.size()) {
                    onItemClick(view, position);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //刷新完成
                refreshLayout.finishRefresh(1500);
                loadData(true);
            }
        });

        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                loadData(false);
                //加载完成
                refreshLayout.finishLoadmore(1000);
            }
        });
    }

    /**
     * 加载数据
     *
     * @param isPull 是否下拉刷新，是则重置数据和页码，否则加载下一页
     */
    private void loadData(boolean isPull) {
        // While a request is in flight the call is dropped entirely, so page is not changed twice.
        // A refresh clears dataList and resets page to 0; a load-more advances page by one.
        if (isLoading) return;
        isLoading = true;
        if (isPull) {
            if (dataList == null) {
                dataList = new ArrayList<>();
            }
            dataList.clear();
            page = 0;
        } else {
            page++;
        }
        // addParams gets a fresh map each call. "page" is put afterwards, so it overrides any
        // "page" key the subclass added. The values 1 and 0 passed on match the two message codes
        // the handler handles.
        HashMap map = addParams(new HashMap<>());
        map.put("page", page);
        MyHttpUtils.okHttpUtilsHead(this, map, handler, 1, 0, MyUrl.search);
    }

    /**
     * 子类传入url的参数
     */
    protected abstract HashMap addParams(HashMap map);

    /**
     * 子类返回RVadapter
     */
    protected abstract BaseRVAdapter getAdapter();

    /**
     * 从后台返回的数据中解析出列表
     */
    protected abstract List<B> getList(String json);

    /**
     * item点击，由子类完成
     */
    protected abstract void onItemClick(View v, int position);

}
