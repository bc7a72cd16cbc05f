/*
 * Lists the merchants of one category, given as the "id" argument, and opens a merchant's detail
 * screen when it is tapped. getPreIntent copies the argument into category_merchant, initView sets
 * up the RecyclerView with an empty adapter, and lazyLoad posts the category to the merchant-list
 * URL. The handler replaces the shared dataList on a success code and toggles between the list and
 * the empty view. The click listener reads the same list to find the tapped merchant's id.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.constant.MyUrl;
import com.telribex.reginet.yizhangb.program.base.fragment.LazyloadFragment;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.home.storeunion.adapter.StoreUnionAdapter;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionJson;
import com.telribex.reginet.yizhangb.program.home.storeunion.ui.StoreUnionDetailActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.MyHttpUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 异界联盟-商家列表
 */
public class StoreUnionFragment extends LazyloadFragment {
    @BindView(R.id.rv_store_union)
    RecyclerView rvStoreUnion;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private StoreUnionAdapter storeUnionAdapter;
    private ArrayList<StoreUnionJson.DataBean> dataList;
    /**
     * The category is sent as "category_merchant". It is read from the "id" argument in
     * getPreIntent and stays null until that method runs.
     */
    private String category_merchant;

    public static StoreUnionFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        StoreUnionFragment fragment = new StoreUnionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void getPreIntent() {
        // The key is "id" even though the value is a category, matching what newInstance stores.
        category_merchant = getArguments().getString("id");
    }

    @Override
    protected void initView() {
        // Only the empty view is hidden here; the list stays visible until a response says
        // otherwise.
        llEmpty.setVisibility(View.GONE);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getContext());
        rvStoreUnion.setLayoutManager(layoutManager);
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        storeUnionAdapter = new StoreUnionAdapter(getContext(), new ArrayList<>());
        rvStoreUnion.setAdapter(storeUnionAdapter);
    }

    @Override
    protected void initListener() {
        storeUnionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View v, int position) {
                // Guards against taps made before the first load and against positions outside the
                // list.
                if (position >= 0 && dataList != null && dataList.size() > position) {
                    Intent intent = new Intent(getContext(), StoreUnionDetailActivity.class);
                    intent.putExtra("id", dataList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Loading happens in lazyLoad, not in onResume as in the coupon fragment, so the request
        // is sent whenever lazyLoad is called.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("category_merchant", category_merchant);
        // The handler treats message 1 as the response string and message 0 as a network failure,
        // matching the two codes passed here.
        MyHttpUtils.okHttpUtilsHead(getContext(), hashMap, handler, 1, 0, MyUrl.MerchantList);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Passes the activity for the toast.
                    ToastUtil.showShort(getActivity(), "请检查网络！");
                    break;
                case 1:
                    String json1 = (String) msg.obj;
                    LogUtils.e("获取异界联盟商家：" + json1);
                    try {
                        JSONObject jsonObject1 = new JSONObject(json1);
                        // Any code other than "1" keeps the previous list. Parse errors and a
                        // missing code are caught and only printed.
                        if (jsonObject1.getString("code").equals("1")) {
                            if (dataList == null)
                                dataList = new ArrayList<>();
                            dataList.clear();
                            StoreUnionJson storeUnionJson = new Gson().fromJson(json1, StoreUnionJson.class);
                            List<StoreUnionJson.DataBean> list = storeUnionJson.getData();
                            // Example: an empty data array hides rvStoreUnion and shows llEmpty,
                            // while any non-empty one does the reverse.
                            if (list != null && list.size() > 0) {
                                dataList.addAll(list);
                                rvStoreUnion.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                            } else {
                                rvStoreUnion.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }
                            // The same list instance is handed over every time, including when it
                            // has just been emptied.
                            storeUnionAdapter.setList(dataList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_union;
    }
}
