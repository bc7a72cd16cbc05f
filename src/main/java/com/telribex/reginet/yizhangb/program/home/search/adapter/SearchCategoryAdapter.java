/*
 * Lists search categories, each row showing a title, an icon and a nested four-column grid of that
 * category's sub-entries. A tap on a sub-entry is reported through the second-level listener with
 * both the category position and the sub-entry position.
 */
package com.telribex.reginet.yizhangb.program.home.search.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnSecondItemClickListener;
import com.telribex.reginet.yizhangb.program.home.search.entity.SearchCategoryJson;
import com.telribex.reginet.yizhangb.view.FullyGridLayoutManager;

import java.util.List;

public class SearchCategoryAdapter extends BaseRVAdapter {

    /**
     * Overwritten on every bind, so it refers only to the adapter of the most recently bound row.
     */
    private CategoryServiceAdapter serviceAdapter;

    public SearchCategoryAdapter(List<SearchCategoryJson.DataBean> list, int layoutId) {
        super(list, layoutId);
    }

    @Override
    protected void onBind(MyViewHolder viewHolder, int position) {
        SearchCategoryJson.DataBean bean = (SearchCategoryJson.DataBean) mList.get(position);
        if (bean != null) {
            viewHolder.setText(R.id.item_tv, bean.getTitle());
            viewHolder.setImage(R.id.item_iv, bean.getIcon());
            RecyclerView rvContainer = (RecyclerView) viewHolder.findView(R.id.item_rv);
            // Each bind gives the nested list a new layout manager and adapter, replacing whatever
            // a recycled row held.
            rvContainer.setLayoutManager(new FullyGridLayoutManager(MyApp.getInstance(), 4));
            serviceAdapter = new CategoryServiceAdapter(bean.getSub_data(), R.layout.item_item_function_summary);
            rvContainer.setAdapter(serviceAdapter);
            serviceAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void itemClick(View view, int position_sub) {
                    // The listener is read when the tap happens, so one set after binding is still
                    // used; with none set, the tap is dropped. Tapping the third entry of the
                    // second category calls itemClick(view, 1, 2).
                    if (mSecondListener != null) {
                        mSecondListener.itemClick(view, position, position_sub);
                    }
                }
            });
        }
    }

    /**
     * Fills each nested grid cell with only the sub-entry's title.
     */
    public class CategoryServiceAdapter extends BaseRVAdapter {

        public CategoryServiceAdapter(List<SearchCategoryJson.DataBean.SubDataBean> list, int layoutId) {
            super(list, layoutId);
        }

        @Override
        protected void onBind(MyViewHolder viewHolder, int position) {
            SearchCategoryJson.DataBean.SubDataBean bean = (SearchCategoryJson.DataBean.SubDataBean) mList.get(position);
            if (bean != null) {
                viewHolder.setText(R.id.item_tv, bean.getTitle());
            }
        }
    }

    private OnSecondItemClickListener mSecondListener;

    public void setOnSecondItemClickListener(OnSecondItemClickListener l) {
        this.mSecondListener = l;
    }

}
