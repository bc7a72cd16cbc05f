/*
 * Generic list screen for items of type T that inflates activity_base_recycleview. It attaches the
 * adapter that the subclass returns from getAdapter to the RecyclerView and forwards item clicks
 * to rvItemClick. Subclasses push data through notifyData, which replaces the held list and
 * switches between the list and the empty layout.
 */
package com.telribex.reginet.yizhangb.program.base.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.view.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述: RV+LL 样式的列表
 */

public abstract class BaseRecycleViewActivity<T> extends BaseActivity {


    @BindView(R.id.rv)
    protected RecyclerView rv;

    @BindView(R.id.tv_empty)
    protected TextView tvEmpty;

    @BindView(R.id.ll_empty)
    protected LinearLayout llEmpty;

    protected List<T> mDataList;

    protected BaseRVAdapter mAdapter;

    @Override
    public void initView() {
        llEmpty.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText("");
        rv.setLayoutManager(new FullyLinearLayoutManager(this));
        mAdapter = getAdapter();
        rv.setAdapter(mAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_recycleview;
    }

    @Override
    public void initListener() {
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void itemClick(View view, int position) {
                rvItemClick(view, position);
            }
        });
    }

    protected abstract BaseRVAdapter getAdapter();

    /**
     * rv的item点击
     */
    protected abstract void rvItemClick(View view, int position);

    /**
     * 刷新列表数据，没有数据时显示空布局
     */
    protected void notifyData(List<T> data) {
        LogUtils.e("大小" + (data == null ? 0 : data.size()));
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        mDataList.clear();
        if (data == null || data.size() == 0) {
            rv.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            mDataList.addAll(data);
        }
        LogUtils.e("大小" + mDataList.size());
        // The same mDataList instance is handed to the adapter on every call, including the empty
        // case, so old rows are cleared from the adapter too.
        mAdapter.setList(mDataList);
    }

}
