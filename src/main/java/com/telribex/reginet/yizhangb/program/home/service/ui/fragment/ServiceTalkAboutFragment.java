/*
 * Shows the evaluations of one service. initView reads the service_id argument through
 * getPreIntent, and initData wires two recycler views and requests the service's evaluations. The
 * reply lands in a Handler that either fills the lower list or shows the no-evaluation layout. The
 * handler also accepts tag data under message code 1 and fills a four-column tag grid from mTags.
 * initView must run before initData, because initData uses the views and service_id that initView
 * sets. The handler uses the root view stored there to look the views up again if a field is null.
 */
package com.telribex.reginet.yizhangb.program.home.service.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;
import com.telribex.reginet.yizhangb.program.home.service.entity.TalkAboutListJson;
import com.telribex.reginet.yizhangb.program.mine.order.service.entity.ServiceTalkAboutJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceTalkAboutFragment extends BaseFragment {
    /**
     * These fields are filled by ServiceTalkAboutFragment_ViewBinding and also assigned directly
     * in initView with findViewById.
     */
    @BindView(R.id.rv_talk_about_tags_fragment)
    RecyclerView rvTalkAboutTagsFragment;
    @BindView(R.id.rv_yy_talk_about_fragment)
    RecyclerView rvYyTalkAbout;
    @BindView(R.id.ll_no_talk_about)
    LinearLayout llNoTalkAbout;

    /**
     * mAdapter drives the tag grid from mTags; mAdapter0 drives the evaluation list from
     * mDataLists.
     */
    private TongAdapter mAdapter;
    private TongAdapter mAdapter0;
    private ArrayList<ServiceTalkAboutJson.DataBean> mTags;
    private ArrayList<TalkAboutListJson.DataBean> mDataLists;
    /**
     * The root view is kept from initView so the handler can look the views up again after the
     * binding has set them to null.
     */
    private View view;
    private String service_id;

    /**
     * The id is stored as a CharSequence and read back with getString in getPreIntent.
     */
    public static ServiceTalkAboutFragment newInstance(String service_id) {

        Bundle args = new Bundle();
        args.putCharSequence("service_id", service_id);
        ServiceTalkAboutFragment fragment = new ServiceTalkAboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // The argument is read first so service_id is set before initData builds the request.
        getPreIntent();
        this.view = view;
        rvYyTalkAbout = view.findViewById(R.id.rv_yy_talk_about_fragment);
        rvTalkAboutTagsFragment = view.findViewById(R.id.rv_talk_about_tags_fragment);
        llNoTalkAbout = view.findViewById(R.id.ll_no_talk_about);

    }

    @Override
    public void initData() {
        mTags = new ArrayList<>();
        mDataLists = new ArrayList<>();

        mAdapter = new TongAdapter();
        mAdapter0 = new TongAdapter();
        // Tags are laid out four per row.
        rvTalkAboutTagsFragment.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvTalkAboutTagsFragment.setAdapter(mAdapter);

        rvYyTalkAbout.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvYyTalkAbout.setAdapter(mAdapter0);

        HashMap<String, String> map0 = new HashMap<>();
        map0.put("type", "1");
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("service_id", service_id);
        // Evaluations come back under message code 2 and failures under 0; service_id is null if
        // the fragment had no arguments.
        MyHttpUtils.okHttpUtilsHead(this.getContext(), map2, handler, 2, 0, MyUrl.GetServiceEvaluate);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ToastUtil.showNetError();
                    break;
                case 1:
                    String result = (String) msg.obj;
                    LogUtils.e("获取评价标签 数据:" + result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // For tags, a code other than "1" empties the grid and toasts the server's
                        // message field; a parse error only prints the stack trace and leaves the
                        // grid as it was.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            mTags.clear();
                            ServiceTalkAboutJson talkAboutJson = gson.fromJson(result, ServiceTalkAboutJson.class);
                            mTags.addAll(talkAboutJson.getData());
                            mAdapter.setData(mTags);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mTags.clear();
                            mAdapter.notifyDataSetChanged();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    String result0 = (String) msg.obj;
                    LogUtils.e("获取评价内容 数据:" + result0);
                    try {
                        JSONObject jsonObject = new JSONObject(result0);
                        if (jsonObject.getString("code").equals("1")) {
                            mDataLists.clear();
                            TalkAboutListJson talkAboutListJson = new Gson().fromJson(result0, TalkAboutListJson.class);
                            try {
                                // Once unbind has set these fields to null, the three views are
                                // found again from the root view kept in initView, so the handler
                                // can still update them.
                                if(rvYyTalkAbout==null){
                                    rvYyTalkAbout = view.findViewById(R.id.rv_yy_talk_about_fragment);
                                    rvTalkAboutTagsFragment = view.findViewById(R.id.rv_talk_about_tags_fragment);
                                    llNoTalkAbout = view.findViewById(R.id.ll_no_talk_about);
                                }
                                // An empty list hides the recycler and shows llNoTalkAbout. A null
                                // data list throws here instead and is caught by the inner catch,
                                // leaving the views untouched.
                                if (talkAboutListJson.getData().size() == 0) {
                                    rvYyTalkAbout.setVisibility(View.GONE);
                                    llNoTalkAbout.setVisibility(View.VISIBLE);
                                } else {
                                    mDataLists.addAll(talkAboutListJson.getData());
                                    llNoTalkAbout.setVisibility(View.GONE);
                                    rvYyTalkAbout.setVisibility(View.VISIBLE);

                                    mAdapter0.setData(mDataLists);
                                    mAdapter0.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A code other than "1" empties the evaluation list and toasts the
                            // server's message field without changing which view is visible.
                            mDataLists.clear();
                            mAdapter0.notifyDataSetChanged();
                            ToastUtil.showShort(jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void getPreIntent() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            service_id = bundle.getString("service_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yy_talk_about;
    }

}
