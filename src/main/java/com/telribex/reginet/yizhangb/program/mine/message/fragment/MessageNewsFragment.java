/*
 * Shows headline news items in a RecyclerView and opens a tapped item in a web page. Each onResume
 * sends a request through MyHttpUtils, and the reply comes back to the Handler as what 0 for a
 * network failure or 1 with the JSON text. On code "1" the handler refills the shared dataList,
 * swaps the list and empty views, and redraws the adapter; the click listener reads that same
 * list. The listener needs the adapter that initView creates.
 */
package com.telribex.reginet.yizhangb.program.mine.message.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.news.entity.NewsHeadJson;
import com.telribex.reginet.yizhangb.program.other.web.ui.OnlyWebActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.zpayh.adapter.OnItemClickListener;

public class MessageNewsFragment extends BaseFragment {

    /**
     * Both views are assigned by MessageNewsFragment_ViewBinding from the inflated layout.
     */
    @BindView(R.id.rv_news)
    RecyclerView rvNews;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private TongAdapter tongAdapter;

    public static MessageNewsFragment newInstance() {
        Bundle args = new Bundle();
        MessageNewsFragment fragment = new MessageNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message_news;
    }

    @Override
    protected void initView(View view) {
        FullyLinearLayoutManager gridLayoutManager = new FullyLinearLayoutManager(getContext());
        rvNews.setLayoutManager(gridLayoutManager);
        rvNews.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

        tongAdapter = new TongAdapter();
        rvNews.setAdapter(tongAdapter);
        // The adapter is handed dataList here, while it is still empty, and again after every
        // successful load in the handler.
        tongAdapter.setData(dataList);
        tongAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        HashMap map = new HashMap<>();
        // Reloads on every resume, so coming back to the page refreshes the list; the 1 and 0
        // passed here match the what values the handler switches on.
        MyHttpUtils.okHttpUtilsHead(getActivity(), map, handler, 1, 0, MyUrl.GetHeadLines);
    }

    @Override
    public void initListener() {
        tongAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Skips a tap whose position lies outside the current list, for example after a
                // reload has emptied it.
                if (null == dataList || position < 0 || position >= dataList.size()) {
                    return;
                }
                NewsHeadJson.DataBean dataBean = dataList.get(position);
                Intent intent = new Intent(mActivity, OnlyWebActivity.class);
                // The page address is NEWURL plus the item id: id 42 gives NEWURL +
                // "share_web?type=news&id=42". Title, description and image go along as separate
                // extras.
                intent.putExtra("url", MyUrl.NEWURL + "share_web?type=news&id=" + dataBean.getId());
                intent.putExtra("title", dataBean.getTitle());
                intent.putExtra("desc", dataBean.getDesc());
                intent.putExtra("img_url", dataBean.getImage_url());
                startActivity(intent);
            }
        });
    }

    /**
     * Uses the no-argument Handler constructor, so messages run on the Looper of the thread that
     * builds this fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String headJson = (String) msg.obj;
                    LogUtils.e("首页头条:" + headJson);
                    try {
                        JSONObject object = new JSONObject(headJson);
                        // getString throws when "code" is absent; the catch below swallows that
                        // and leaves the list as it was.
                        String code = object.getString("code");
                        if (code.equals("1")) {
                            // The list is cleared rather than replaced, so every part of the
                            // fragment keeps working on the same object.
                            if (dataList != null) {
                                dataList.clear();
                            } else {
                                dataList = new ArrayList<>();
                            }
                            Gson gson = new Gson();
                            NewsHeadJson headJsonBean = gson.fromJson(headJson, NewsHeadJson.class);
                            // A missing or empty data array hides the list and shows the empty
                            // view. In either case the adapter is refreshed below.
                            if (headJsonBean.getData() == null || headJsonBean.getData().size() == 0) {
                                rvNews.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            } else {
                                dataList.addAll(headJsonBean.getData());
                                rvNews.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            }
                            tongAdapter.setData(dataList);
                            tongAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "1" leaves the previous items and view
                            // visibility untouched.
                            LogUtils.e("没有获取到逸+头条 headJson");
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    /**
     * Although it is declared after the handler, it is initialised when the fragment is
     * constructed, so it is non-null before any lifecycle method or message uses it.
     */
    List<NewsHeadJson.DataBean> dataList = new ArrayList<>();
}
