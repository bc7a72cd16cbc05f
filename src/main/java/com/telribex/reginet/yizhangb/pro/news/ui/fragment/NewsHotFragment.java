/*
 * Fetches discovery entries of type "recommend" from the GetDiscoveryList endpoint one page at a
 * time, shows them in a vertical list, and opens a tapped entry in NewsWebActivity. The page
 * counter and dataBeans are shared between the refresh listener, the load-more listener, onResume
 * and the handler. The listeners decide which page to ask for and call loadDatas. The handler
 * appends the returned entries, or it moves the counter back after a failed or empty page.
 * Everything is created in initView, so onCreateView has to come before onResume or any listener.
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

public class NewsHotFragment extends Fragment {
    private RecyclerView rvHotNews;
    private boolean tag;
    private TongAdapter mAdapter;
    /**
     * Collects the entries of all pages received since the last reset. The adapter is handed this
     * same list, so its positions are indexes into it.
     */
    private ArrayList<NewsEntity0.DataBean> dataBeans;
    /**
     * The last page requested, starting at 1. Load-more raises it, and a failed or empty page
     * lowers it again.
     */
    private int page = 1;
private View view;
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
        // Reloads only while the counter is still at 1, clearing and fetching page one on every
        // resume. Once load-more has reached, say, page 2, resuming keeps the list that was built
        // up.
        if (page <= 1) {
            page = 1;
            dataBeans.clear();
            mAdapter.notifyDataSetChanged();
            loadDatas();
        }
    }
    /**
     * The request is asynchronous, and its result is delivered to handler. The 1 and 0 here are
     * the codes that handler treats as response and failure.
     */
    private void loadDatas() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", "recommend");
        map.put("page", page);
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetDiscoveryList);
    }
private TongAdapter allAdapter;
    private void initView(View view) {
        dataBeans = new ArrayList<>();
        rvHotNews = view.findViewById(R.id.rv_news_hot_listview);
        rvHotNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TongAdapter();
        rvHotNews.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull View view, int adapterPosition) {
                // Taps on an empty list are ignored. adapterPosition maps straight onto dataBeans
                // because the adapter shows this list.
                if (dataBeans != null && dataBeans.size() != 0) {
                    Intent intent = new Intent(getActivity(), NewsWebActivity.class);
                    // The detail address is formed from the entry id. Title, counts and like state
                    // are sent along as extras for the detail screen.
                    intent.putExtra("url", "http://news.example/discovery_detail?id=" + dataBeans.get(adapterPosition).getId());
                    intent.putExtra("title", dataBeans.get(adapterPosition).getTitle());
                    intent.putExtra("id", dataBeans.get(adapterPosition).getId());
                    intent.putExtra("eyecount", dataBeans.get(adapterPosition).getOpen_count());
                    intent.putExtra("sharecount", dataBeans.get(adapterPosition).getShare_count());
                    intent.putExtra("goodcount", dataBeans.get(adapterPosition).getLike_count());
                    intent.putExtra("like", dataBeans.get(adapterPosition).getLike());
                    startActivity(intent);
                }
            }
        });
        RefreshLayout refreshLayout = view.findViewById(R.id.news_refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after a fixed 1.5 seconds, and the toast shows before the new
                // data is in.
                refreshlayout.finishRefresh(1500);
                ToastUtil.showShort(getActivity(), "已经是最新信息");
                LogUtils.e(page + " ===== page ");
                // Resets to page 1 and clears the list first, so the fresh first page replaces the
                // old entries.
                page = 1;
                dataBeans.clear();
                mAdapter.notifyDataSetChanged();
                loadDatas();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the counter before asking. The handler rolls it back if the page fails
                // or is empty, e.g. 3 to 4, then back to 3.
                page += 1;
                loadDatas();
                // The footer closes after a fixed 2 seconds, whether or not the request has
                // answered.
                refreshlayout.finishLoadmore(2000);
            }
        });
    }

    /**
     * Tied to the looper of the thread that constructs the fragment, so responses update the list
     * and adapter on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Failed page: step back so the next load-more asks for it again
                    if (page > 1) {
                        page -= 1;
                    }
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String data = (String) msg.obj;
                    LogUtils.e("发现 数据" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // getString also gives "1" for a numeric 1. Any other code leaves the list
                        // and counter untouched.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            NewsEntity0 newsEntity0 = gson.fromJson(data, NewsEntity0.class);
                            if (newsEntity0.getData().size() != 0) {
                                // Appends this page after the earlier ones. setData receives the
                                // same list, then all rows are redrawn.
                                dataBeans.addAll(newsEntity0.getData());
                                mAdapter.setData(dataBeans);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Empty page: step back so the next load-more asks for it again
                                if(page>1){
                                    page-=1;
                                }
                                ToastUtil.showShort(getActivity(), "暂无更多资讯");
                            }
                        }
                    } catch (JSONException e) {
                        // Bad JSON is only printed, and the list and counter keep their values.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
}
