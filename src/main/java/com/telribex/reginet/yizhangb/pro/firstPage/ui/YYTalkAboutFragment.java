/*
 * Shows a server-provided list for one service_id in a vertical RecyclerView, swapping in an
 * empty-state layout when the list has no items, and can also fill a four-column tag grid.
 * newInstance stores service_id in the arguments, and initView reads it back and looks up the
 * views. initData builds both adapters and sends the list request with the Handler below. The
 * Handler parses the JSON string in each Message and refreshes mTags or mDataLists, which back
 * mAdapter and mAdapter0.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.lzy.imagepicker.bean.ImageItem;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.home.service.entity.TalkAboutListJson;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.pro.mine.entity.TalkAboutJson;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.utils.base.BaseFragment0;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YYTalkAboutFragment extends BaseFragment0 {

    @BindView(R.id.rv_talk_about_tags_fragment)
    RecyclerView rvTalkAboutTagsFragment;
    @BindView(R.id.rv_yy_talk_about_fragment)
    RecyclerView rvYyTalkAbout;
    @BindView(R.id.ll_no_talk_about)
    LinearLayout llNoTalkAbout;

    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    ArrayList<ImageItem> images = null;
    /**
     * Backing list for mAdapter (tag grid); it is cleared and refilled on each tag response, not
     * appended to.
     */
    private ArrayList<TalkAboutJson.DataBean> mTags;
    /**
     * Backing list for mAdapter0 (vertical list); it is filled only from a successful list
     * response with at least one item.
     */
    private ArrayList<TalkAboutListJson.DataBean> mDataLists;
    private TongAdapter mAdapter;
    private TongAdapter mAdapter0;
    private String service_id;
    /**
     * Root view kept from initView so the handler can look the views up again after the bound
     * fields were set to null.
     */
    private View view;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yy_talk_about;
    }

    static YYTalkAboutFragment newInstance(String service_id) {
        YYTalkAboutFragment f = new YYTalkAboutFragment();
        Bundle b = new Bundle();
        b.putCharSequence("service_id", service_id);
        f.setArguments(b);
        return f;
    }

    @Override
    protected void initView(View view) {
        // Runs first so service_id is set before initData copies it into the request map; without
        // arguments it stays null and the map holds null for it.
        this.getPreIntent();
        this.view = view;
        // Assigns the same three fields the @BindView annotations name, by direct lookup in the
        // inflated view.
        rvYyTalkAbout = view.findViewById(R.id.rv_yy_talk_about_fragment);
        rvTalkAboutTagsFragment = view.findViewById(R.id.rv_talk_about_tags_fragment);
        llNoTalkAbout = view.findViewById(R.id.ll_no_talk_about);

    }

    @Override
    public void initData() {
        selImageList = new ArrayList<>();
        //数据源初始化
        mTags = new ArrayList<>();
        mDataLists = new ArrayList<>();
        //创建适配器
        mAdapter = new TongAdapter();
        mAdapter0 = new TongAdapter();
        //给布局设置适配器
        rvTalkAboutTagsFragment.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        rvTalkAboutTagsFragment.setAdapter(mAdapter);
        rvYyTalkAbout.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvYyTalkAbout.setAdapter(mAdapter0);
        HashMap<String, String> talkAboutTagsMap = new HashMap<>();
        talkAboutTagsMap.put("type", "1");
        final HashMap<String, String> talkAboutListMap = new HashMap<>();
        talkAboutListMap.put("service_id", service_id);
        // Passes the handler and 2, the value the case 2 branch below handles, along with the map
        // holding service_id.
        MyHttpUtils.okHttpUtils(talkAboutListMap, handler, 2, 0, MyUrl.GetServiceEvaluate);
    }

    /**
     * Handler() with no Looper binds to the looper of the thread that creates the fragment, and
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what picks the branch: 0 shows a toast asking to check the network, 1 handles a
            // tag response and 2 a list response; other values are ignored. Branches 1 and 2 cast
            // msg.obj to String, so any other type throws ClassCastException.
            switch (msg.what) {
                case 0:
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String jsonTags = (String) msg.obj;
                    LogUtils.e("获取评价标签 数据:" + jsonTags);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonTags);
                        // A "code" of "1" means success; any other value clears the tags and
                        // toasts the server's "message". A missing key makes getString throw
                        // JSONException, which is caught below and only printed, leaving the grid
                        // unchanged.
                        if (jsonObject.getString("code").equals("1")) {
                            Gson gson = new Gson();
                            mTags.clear();
                            TalkAboutJson talkAboutJson = gson.fromJson(jsonTags, TalkAboutJson.class);
                            // If getData() returns null, addAll throws NullPointerException.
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
                    String jsonDatas = (String) msg.obj;
                    LogUtils.e("获取评价内容 数据:" + jsonDatas);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonDatas);
                        if (jsonObject.getString("code").equals("1")) {
                            // Cleared before parsing, so an empty or failing result leaves no old
                            // items in mDataLists.
                            mDataLists.clear();
                            Gson gson = new Gson();
                            TalkAboutListJson talkAboutListJson = gson.fromJson(jsonDatas, TalkAboutListJson.class);
                            try {
                                // YYTalkAboutFragment_ViewBinding.unbind sets these fields to
                                // null; when that has happened, the views are found again from the
                                // saved root view before use.
                                if (rvYyTalkAbout == null) {
                                    rvYyTalkAbout = view.findViewById(R.id.rv_yy_talk_about_fragment);
                                    rvTalkAboutTagsFragment = view.findViewById(R.id.rv_talk_about_tags_fragment);
                                    llNoTalkAbout = view.findViewById(R.id.ll_no_talk_about);
                                }
                                // An empty data array hides the list and shows the no-content
                                // layout: zero items makes llNoTalkAbout VISIBLE and rvYyTalkAbout
                                // GONE.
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
                            } catch (Exception s) {
                            }
                        } else {
                            // Failure code: empties the list, refreshes the adapter and toasts the
                            // server's "message".
                            mDataLists.clear();
                            mAdapter0.notifyDataSetChanged();
                            ToastUtil.showShort(getActivity(), jsonObject.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };


    @Override
    public void getPreIntent() {
        // Without arguments, service_id keeps its previous value, which is null on a fresh
        // instance.
        Bundle args = getArguments();
        if (args != null) {
            service_id = args.getString("service_id");
        }
    }


}
