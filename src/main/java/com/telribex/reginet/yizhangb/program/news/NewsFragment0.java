/*
 * Drives the news home page: a headline card, a system-message row and a paged list of "recommend"
 * items. initData sends requests through MyHttpUtils, and every reply comes back to one Handler by
 * message number: 1 for the list, 2 for the headline, 3 for system messages and 0 for a network
 * failure. page and isLoading are shared between initData and the handler, so a load-more can step
 * back a page when it fails or returns nothing. System messages are fetched on refresh while
 * logged in, and on each resume until one load returns data.
 */
package com.telribex.reginet.yizhangb.program.news;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.mine.message.entity.MessageSystemBean;
import com.telribex.reginet.yizhangb.program.mine.message.ui.MessageActivity;
import com.telribex.reginet.yizhangb.program.news.entity.NewsHeadJson;
import com.telribex.reginet.yizhangb.program.news.entity.NewsJson;
import com.telribex.reginet.yizhangb.program.news.ui.NewsWebActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class NewsFragment0 extends LazyloadFragment {

    @BindView(R.id.ll_message)
    LinearLayout llMessage;
    @BindView(R.id.tv_message_content)
    TextView tvMessageContent;
    @BindView(R.id.view_message_point)
    View viewMessagePoint;
    @BindView(R.id.tv_headlines_title)
    TextView tvHeadlinesTitle;
    @BindView(R.id.tv_headlines_content)
    TextView tvHeadlinesContent;
    @BindView(R.id.tv_headlines_time)
    TextView tvHeadlinesTime;
    @BindView(R.id.ll_headlines)
    LinearLayout llHeadlines;
    @BindView(R.id.rv_news_hot_listview)
    RecyclerView rvHotNews;
    @BindView(R.id.news_refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page of the recommend list last requested. Refresh sets it to 1, and load-more
     * raises it before sending.
     */
    private int page = 1;
    /**
     * Accumulates every page loaded since the last refresh. The adapter is handed this same list,
     * and list clicks index into it.
     */
    private ArrayList<NewsJson.DataBean> dataBeans; //用来保存 热点资讯
    private TongAdapter mAdapter;
    /**
     * Set when initData sends a list request and cleared by the handler on message 0 or after
     * message 1. While it is set, further refresh and load-more calls are dropped.
     */
    private boolean isLoading; //刷新中

    public static NewsFragment0 newInstance() {
        Bundle bundle = new Bundle();
        NewsFragment0 newsFragment = new NewsFragment0();
        // The bundle carries no values.
        newsFragment.setArguments(bundle);
        return newsFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_news;
    }

    @Override
    protected void initView() {
        rvHotNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new TongAdapter();
        rvHotNews.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores any position outside dataBeans.
                if (dataBeans != null && dataBeans.size() > position && position >= 0) {
                    Intent intent = new Intent(getActivity(), NewsWebActivity.class);
                    // The detail URL is NEWURL plus the share_web query with the item's id. The
                    // counters and like state travel as extras for the next screen.
                    intent.putExtra("url", MyUrl.NEWURL + "share_web?type=discovery&id=" + dataBeans.get(position).getId());
                    intent.putExtra("title", dataBeans.get(position).getTitle());
                    intent.putExtra("id", dataBeans.get(position).getId());
                    intent.putExtra("eyecount", dataBeans.get(position).getOpen_count());
                    intent.putExtra("sharecount", dataBeans.get(position).getShare_count());
                    intent.putExtra("goodcount", dataBeans.get(position).getLike_count());
                    intent.putExtra("like", dataBeans.get(position).getLike());
                    startActivity(intent);
                }
            }
        });


        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The indicator closes after 1.5 seconds whatever the requests do, and the toast
                // appears before any data arrives.
                refreshLayout.finishRefresh(1500);
                ToastUtil.showShort(getActivity(), "已经是最新信息");
                LogUtils.e(page + " ===== page ");
                initData(true);
            }
        });


        //加载更多
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // initData ignores this while another list request is pending; the footer still
                // closes after two seconds.
                initData(false);
                refreshLayout.finishLoadmore(2000);
            }
        });


    }


    /**
     * Becomes true only when a system-message reply holds at least one item. Until then, onResume
     * asks again on every resume while logged in.
     */
    private boolean isSystemMessageLoad = false; //系统消息-----标记，登录状态下只 拉取一次数据，未登录时不请求，待登录时再拉取

    /**
     * Needs mAdapter from initView, since a refresh clears the list through it.
     */
    @Override
    protected void lazyLoad() {
        // 刷新头条信息
        initData(true);
    }

    private void initData(boolean isRefresh) {

        // A call made while a list request is pending does nothing: no page change and no headline
        // request.
        if (!isLoading) {
            isLoading = true;
            HashMap<String, Object> params = new HashMap<>();

            //刷新系统消息
            if (isRefresh) {
                // dataBeans is created lazily, either here or in the handler, whichever runs
                // first.
                if (dataBeans == null) {
                    dataBeans = new ArrayList<>();
                }
                // Clearing before the reply arrives empties the list at once, and the new first
                // page is then appended to the empty list.
                dataBeans.clear();
                mAdapter.notifyDataSetChanged();
                page = 1;
                //刷新头条信息
                MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 2, 0, MyUrl.GetHeadLines);
                // When not logged in, no system-message request is sent and the row invites the
                // user to log in instead.
                if (CommonUtil.checkLogin(getActivity())) {
                    MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 3, 0, MyUrl.IMSystem);
                } else {
                    tvMessageContent.setText("点击登录");
                }

            } else {
                // Example: with pages 1 and 2 loaded, page becomes 3 and page 3 is requested. The
                // handler rolls it back to 2 if that page is empty or the request fails.
                page++;
            }
            params.put("type", "recommend");
            params.put("page", page);
            MyHttpUtils.okHttpUtilsHead(getActivity(), params, handler, 1, 0, MyUrl.GetDiscoveryList);
        }

    }

    /**
     * Runs on the thread that created the fragment and updates views directly. Every request here
     * uses 0 as its failure message, so a failed headline or system-message request also lands in
     * case 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //没有连接到网络
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    // 加载更多失败时退回页码，下次仍请求这一页
                    if (isLoading && page > 1) {
                        page--;
                    }
                    // Cleared so that the next refresh or load-more is accepted.
                    isLoading = false;
                    break;
                case 1:
                    //热点信息
                    String hotjson = (String) msg.obj;
                    LogUtils.e("发现 数据" + hotjson);
                    try {//获取code显示toast
                        JSONObject object = new JSONObject(hotjson);
                        // A code other than "1" appends nothing, but isLoading is still cleared in
                        // finally.
                        if (object.getString("code").equals("1")) {
                            NewsJson json = new Gson().fromJson(hotjson, NewsJson.class);
                            if (dataBeans == null) {
                                dataBeans = new ArrayList<>();
                            }
                            //有数据，显示为非无数据的状态
                            if (json.getData().size() != 0) {
                                rvHotNews.setVisibility(View.VISIBLE);
                                dataBeans.addAll(json.getData());
                            } else if (page > 1) { //page 大于1 是为了处理当page为1是返回0（或者其它未知错误），保证最少会显示为1页内容
                                page--;
                                ToastUtil.showShort(getActivity(), "暂无更多资讯");
                            }
                            // The adapter gets the same dataBeans list on every reply, then
                            // redraws.
                            mAdapter.setData(dataBeans);
                            mAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Runs on success, on other codes and on parse errors alike, so a bad
                        // reply never blocks later loads.
                        isLoading = false;
                    }
                    break;
                case 2:
                    //头条信息
                    String headJson = (String) msg.obj;
                    LogUtils.e("首页头条:" + headJson);
                    try {
                        JSONObject jsonObject = new JSONObject(headJson);
                        if (jsonObject.getString("code").equals("1")) {
                            NewsHeadJson json = new Gson().fromJson(headJson, NewsHeadJson.class);
                            if (json.getData() != null && json.getData().size() != 0) {
                                // Only the first headline is shown. An empty title, description or
                                // time leaves the previous text in place.
                                NewsHeadJson.DataBean dataBean = json.getData().get(0);
                                if (!TextUtils.isEmpty(dataBean.getTitle())) {
                                    tvHeadlinesTitle.setText(dataBean.getTitle());
                                }
                                if (!TextUtils.isEmpty(dataBean.getDesc())) {
                                    tvHeadlinesContent.setText(dataBean.getDesc());
                                }
                                if (!TextUtils.isEmpty(dataBean.getCreat_time())) {
                                    // Keeps the text before the first space, such as the date part
                                    // of a "date time" value. String.split drops trailing empty
                                    // strings, so a value made only of spaces gives an empty
                                    // array, and the raw value is shown instead.
                                    String[] creat_time = dataBean.getCreat_time().split(" ");
                                    if (creat_time != null && creat_time.length > 0) {
                                        tvHeadlinesTime.setText(creat_time[0]);
                                    } else {
                                        tvHeadlinesTime.setText(dataBean.getCreat_time());
                                    }
                                }

                            }
                        } else {
                            LogUtils.e("没有获取到逸+头条 headJson");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case 3:
                    //尝试获取系统消息列表
                    String messageSystem = (String) msg.obj;
                    LogUtils.e("系统消息  数据" + messageSystem);

                    try {//获取code显示toast
                        JSONObject object = new JSONObject(messageSystem);
                        if (object.getString("code").equals("1")) {
                            MessageSystemBean messageSystemBean = new Gson().fromJson(messageSystem, MessageSystemBean.class);
                            // The first message's alert is shown with the message dot.
                            // isSystemMessageLoad is set even when that alert is empty.
                            if (messageSystemBean.getData() != null && messageSystemBean.getData().size() != 0) {
                                MessageSystemBean.DataBean dataBean = messageSystemBean.getData().get(0);

                                if (!TextUtils.isEmpty(dataBean.getJsonData().getAlert())) {
                                    tvMessageContent.setText(dataBean.getJsonData().getAlert());
                                    viewMessagePoint.setVisibility(View.VISIBLE);
                                }
                                isSystemMessageLoad = true;
                            } else {
                                // An empty list leaves isSystemMessageLoad false, so the next
                                // onResume asks again.
                                tvMessageContent.setText("您暂时没有新消息");
                                viewMessagePoint.setVisibility(View.GONE);
                            }
                        } else {

                            // Any other code shows the server message, and the flag stays false.
                            ToastUtil.showShort(getContext(), object.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };

    //判断用户是否登录，决定是否加载系统消息
    @Override
    public void onResume() {
        super.onResume();
        // Example: if the page was opened while logged out, the row shows the login prompt. After
        // the user logs in and comes back, this resume sends the system-message request.
        if (!isSystemMessageLoad){
            if (CommonUtil.checkLogin(getActivity())) {
                HashMap<String, Object> params = new HashMap<>();
                MyHttpUtils.okHttpUtilsHead(getContext(), params, handler, 3, 0, MyUrl.IMSystem);
            }
        }
    }



    @OnClick({R.id.ll_message, R.id.ll_headlines})
    public void onViewClicked(View view) {
        // When logged in, the message row opens MessageActivity at position 0 and the headline
        // card opens it at position 1. When logged out, either tap opens the SMS login screen
        // instead.
        if (CommonUtil.checkLogin(getActivity())){
            Intent intent = new Intent(getActivity(), MessageActivity.class);
            switch (view.getId()) {
                case R.id.ll_message:
                    intent.putExtra("position",0);
                    startActivity(intent);
                    break;
                case R.id.ll_headlines:
                    intent.putExtra("position",1);
                    startActivity(intent);
                    break;
            }
        }else {
            startActivity(new Intent(getActivity(), LoginWithSmsActivity.class));
        }

    }
}
