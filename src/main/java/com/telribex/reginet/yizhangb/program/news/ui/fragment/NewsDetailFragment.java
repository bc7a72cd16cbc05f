/*
 * Shows one discovery category as a paged list that fills from the server and opens a detail page
 * on tap. newInstance stores the category in the arguments, and getPreIntent reads it into type.
 * initView binds the list to dataBeans, and initListener wires item taps, pull-to-refresh and
 * load-more. lazyLoad, refresh and load-more each set page and call loadDatas, whose reply comes
 * back through handler, which appends rows or steps page back.
 */
package com.telribex.reginet.yizhangb.program.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.news.entity.NewsJson;
import com.telribex.reginet.yizhangb.program.news.ui.NewsWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import xyz.zpayh.adapter.OnItemClickListener;

/**
 * 发现列表的一个分类（推荐 / 家服务 / 车服务 / 人服务），按页加载，点击打开资讯详情。
 */
public class NewsDetailFragment extends LazyloadFragment {

    /**
     * Category sent as the "type" request parameter; null until getPreIntent runs.
     */
    private String type;
    /**
     * 1-based number of the page loadDatas asks for next.
     */
    private int page = 1;
    /**
     * Rows shown so far, in request order; every change to it is followed by notifyDataSetChanged,
     * and taps read from it by position.
     */
    private ArrayList<NewsJson.DataBean> dataBeans = new ArrayList<>();
    private TongAdapter mAdapter;
    private SmartRefreshLayout refreshLayout;

    public static NewsDetailFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        NewsDetailFragment fragment = new NewsDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getPreIntent() {
        // A fragment built without newInstance has no arguments, so getArguments returns null and
        // this line fails.
        type = getArguments().getString("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_detail;
    }

    @Override
    protected void initView() {
        // initListener and lazyLoad use mAdapter and refreshLayout, so this method has to run
        // before them.
        RecyclerView rvNews = view.findViewById(R.id.rv_news_detail);
        refreshLayout = view.findViewById(R.id.refresh_news_detail);
        rvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TongAdapter();
        mAdapter.setData(dataBeans);
        rvNews.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes dataBeans directly, so it has to match the rows the adapter
                // shows.
                NewsJson.DataBean bean = dataBeans.get(position);
                Intent intent = new Intent(getActivity(), NewsWebActivity.class);
                // Example: id 57 gives MyUrl.NEWURL + "share_web?type=discovery&id=57".
                intent.putExtra("url", MyUrl.NEWURL + "share_web?type=discovery&id=" + bean.getId());
                intent.putExtra("title", bean.getTitle());
                intent.putExtra("id", bean.getId());
                intent.putExtra("eyecount", bean.getOpen_count());
                intent.putExtra("sharecount", bean.getShare_count());
                intent.putExtra("goodcount", bean.getLike_count());
                intent.putExtra("like", bean.getLike());
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner closes after 1.5 s whether or not the reply has arrived.
                refreshLayout.finishRefresh(1500);
                page = 1;
                // The list stays empty until page 1 comes back, or stays empty if that request
                // fails.
                dataBeans.clear();
                mAdapter.notifyDataSetChanged();
                loadDatas();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is raised before the request because loadDatas sends its current value.
                page++;
                loadDatas();
                // Ends the footer after 2 s, independent of the reply.
                refreshLayout.finishLoadmore(2000);
            }
        });
    }

    @Override
    protected void lazyLoad() {
        page = 1;
        dataBeans.clear();
        mAdapter.notifyDataSetChanged();
        loadDatas();
    }

    /**
     * Sends type and page; the result reaches handler, not the caller.
     */
    private void loadDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("page", page);
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetDiscoveryList);
    }

    /**
     * Created with the looper of the thread that builds the fragment, so handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    // A failed page is asked again on the next load-more.
                    if (page > 1) {
                        page--;
                    }
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("发现 " + type + " 数据" + json);
                    try {
                        // A reply whose code is not "1" changes nothing, not even page. A parse
                        // error, a missing code or a null data list ends in the catch and leaves
                        // the list as it was.
                        if (new JSONObject(json).getString("code").equals("1")) {
                            NewsJson newsJson = new Gson().fromJson(json, NewsJson.class);
                            // On page 1 an empty result adds nothing and shows no toast.
                            if (newsJson.getData().size() != 0) {
                                dataBeans.addAll(newsJson.getData());
                            } else if (page > 1) {
                                // An empty page is asked again on the next load-more.
                                page--;
                                ToastUtil.showShort(getActivity(), "暂无更多资讯");
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
