package com.telribex.reginet.yizhangb.pro.laundry.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.TongAdapter;
import com.telribex.reginet.yizhangb.program.base.fragment.BaseFragment;

/**
 * 洗衣分类页: the goods grid of one laundry category (argument "type", the tab index). The first
 * commit names no endpoint for laundry goods, so nothing fills the grid yet.
 */
public class LaundryFragment extends BaseFragment {

    private String type;
    private TongAdapter mAdapter;

    public static LaundryFragment newInstance(String type) {
        LaundryFragment fragment = new LaundryFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_laundry;
    }

    @Override
    public void getPreIntent() {
        // Arguments exist only when the fragment is built through newInstance.
        type = getArguments().getString("type");
    }

    @Override
    protected void initView(View view) {
        RecyclerView rvLaundry = view.findViewById(R.id.rv_laundry);
        // The grid has three columns.
        rvLaundry.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        mAdapter = new TongAdapter();
        rvLaundry.setAdapter(mAdapter);
    }
}
