/*
 * Shows a paged list of discovery items of type "person" and opens a web detail screen when an
 * item is tapped. loadDatas posts the current page number to the list endpoint, and the handler
 * takes the reply and appends the parsed items to dataBeans, the list mAdapter shows. The page
 * field is the only paging state: refresh and onResume reset it to 1 and clear the list, load-more
 * raises it, and a failed or empty load steps it back. initView must run before onResume or
 * loadDatas, since it creates dataBeans and mAdapter.
 */
package com.telribex.reginet.yizhangb.pro.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.news.entity.NewsEntity0;
import com.telribex.reginet.yizhangb.program.news.ui.NewsWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class NewsPersonFragment extends Fragment {

    private RecyclerView rvHotNews;
    /**
     * Page currently requested; starts at 1 and cannot drop below 1 here, because every decrement
     * is guarded by page > 1.
     */
    private int page = 1;
    private TongAdapter mAdapter, allAdapter;
    /**
     * Handed to mAdapter through setData; it is cleared and appended to, never replaced after
     * initView.
     */
    private ArrayList<NewsEntity0.DataBean> dataBeans;
    private View view;
    private boolean tag;
    /**
     * Receives the HTTP result: what 0 means the request failed, what 1 carries the response body
     * as a String in obj.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Undoes the increment from load-more so a retry asks for the same page again;
                    // page 1 is left as it is.
                    if (page > 1){
                        page--;
                    }
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String json = (String) msg.obj;
                    LogUtils.e("发现 数据" + json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        // Only a code of "1" is handled; any other code leaves the list and page
                        // unchanged, and a missing field makes getString throw, which is only
                        // logged.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            NewsEntity0 newsEntity0 = gson.fromJson(json, NewsEntity0.class);
                            // An empty data array means the requested page is past the end: after
                            // load-more moves page from 3 to 4, an empty reply sets it back to 3
                            // and shows a no-more-items toast.
                            if (newsEntity0.getData().size() != 0) {
                                // Appends rather than replaces, so pages pile up; refresh and
                                // onResume clear the list first so items are not doubled.
                                dataBeans.addAll(newsEntity0.getData());
                                mAdapter.setData(dataBeans);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                //已经是最后了
                                if (page > 1){
                                    page--;
                                }
                                ToastUtil.showShort(getActivity(), "暂无更多资讯");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_news_hot, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only while still on the first page; once load-more has moved page to 2 or more,
        // coming back to the fragment keeps the loaded items and the page as they are.
        if (page <= 1){
            page = 1;
            dataBeans.clear();
            mAdapter.notifyDataSetChanged();
            loadDatas();
        }

    }

    private void loadDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "person");
        map.put("page", page);
        // The codes 1 and 0 passed here are the success and failure cases the handler switches on.
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetDiscoveryList);
    }

    private void initView(View view) {
        dataBeans = new ArrayList<>();
        rvHotNews = view.findViewById(R.id.rv_news_hot_listview);
        rvHotNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TongAdapter();
        rvHotNews.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int adapterPosition) {
                // Guards against a tap arriving while the list has just been cleared by refresh or
                // onResume.
                if (dataBeans == null || dataBeans.size() == 0) return;
                Intent intent = new Intent(getActivity(), NewsWebActivity.class);
                // Builds the detail address from the tapped item's id and forwards its title, like
                // state and counters so the detail screen can show them.
                intent.putExtra("url", "http://news.example/discovery_detail?id=" + dataBeans.get(adapterPosition).getId());
                intent.putExtra("title", dataBeans.get(adapterPosition).getTitle());
                intent.putExtra("id", dataBeans.get(adapterPosition).getId());
                intent.putExtra("eyecount", dataBeans.get(adapterPosition).getOpen_count());
                intent.putExtra("sharecount", dataBeans.get(adapterPosition).getShare_count());
                intent.putExtra("goodcount", dataBeans.get(adapterPosition).getLike_count());
                intent.putExtra("like", dataBeans.get(adapterPosition).getLike());
                startActivity(intent);
            }
        });


        RefreshLayout refreshLayout = view.findViewById(R.id.news_refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Closes the refresh indicator after 1500 ms, whether or not the request has
                // finished by then.
                refreshlayout.finishRefresh(1500);
                ToastUtil.showShort(getActivity(), "已经是最新信息");
                LogUtils.e(page + " ===== page ");
                // Restarts paging from the first page; clearing before loadDatas keeps the new
                // first page from being appended to old items.
                page = 1;
                dataBeans.clear();
                mAdapter.notifyDataSetChanged();
                loadDatas();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before loading so the request asks for the next page; the handler steps
                // it back if that page fails or comes back empty.
                page++;
                loadDatas();
                refreshlayout.finishLoadmore(2000);
            }
        });
    }
}
