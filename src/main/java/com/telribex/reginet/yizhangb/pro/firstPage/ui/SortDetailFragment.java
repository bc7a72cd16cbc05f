/*
 * Flattens the "right" categories into one row list and shows it in a RecyclerView with a pinned
 * header. onCreateView builds rows, a String header per category followed by its services, along
 * with the parallel rowCategory list. It then wires a LinearLayoutManager, an ItemHeaderDecoration
 * over the titles, and DetailAdapter. The scroll listener fires only when the category of the top
 * row changes. bindService is the hook that SortDetailFragment0 extends.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.SecondBean;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.CheckListener;
import com.telribex.reginet.yizhangb.pro.firstPage.view.ItemHeaderDecoration;
import com.telribex.reginet.yizhangb.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 右侧服务列表 of SecondFragment: the "right" categories of the arguments, each as a header row
 * followed by its services. Scrolling reports the category at the top to the CheckListener;
 * setData scrolls to a row.
 */
public class SortDetailFragment extends Fragment {

    /**
     * Set in onCreateView, so setData works only after the view exists.
     */
    private LinearLayoutManager mManager;
    private CheckListener listener;
    /** Each row is the category name (String) or a service of it. */
    protected List<Object> rows = new ArrayList<>();
    /**
     * rowCategory.get(k) is the index in right of row k. Example: right = [A with 2 services, B
     * with 1] gives rows [A, a1, a2, B, b1] and rowCategory [0, 0, 0, 1, 1].
     */
    private List<Integer> rowCategory = new ArrayList<>();
    /**
     * Starts at 0, so the first report comes only when the top row leaves category 0.
     */
    private int currentCategory;

    public static SortDetailFragment newInstance(String categoryValue, String wsid) {
        SortDetailFragment f = new SortDetailFragment();
        f.setArguments(arguments(categoryValue, wsid));
        return f;
    }

    /**
     * Shared with SortDetailFragment0.newInstance. The bundle holds only category_value and wsid,
     * so the caller must add the "right" list before the view is created.
     */
    static Bundle arguments(String categoryValue, String wsid) {
        Bundle b = new Bundle();
        b.putString("category_value", categoryValue);
        b.putString("wsid", wsid);
        return b;
    }

    public void setListener(CheckListener listener) {
        this.listener = listener;
    }

    /** Scrolls the list so that row n is at the top. */
    public void setData(int n) {
        mManager.scrollToPositionWithOffset(n, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.fragment_sort_detail, container, false);
        // If "right" was never put into the arguments, this is null and the loop below throws.
        List<SecondBean.DataBean> right = getArguments().getParcelableArrayList("right");
        List<String> titles = new ArrayList<>();
        // Cleared because onCreateView runs again whenever the view is recreated, while these
        // fields outlive the view.
        rows.clear();
        rowCategory.clear();
        for (int i = 0; i < right.size(); i++) {
            titles.add(right.get(i).getName());
            rows.add(right.get(i).getName());
            // The header row takes the same category index as its services.
            rowCategory.add(i);
            for (SecondBean.DataBean.ServiceListBean service : right.get(i).getService_list()) {
                rows.add(service);
                rowCategory.add(i);
            }
        }
        mManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(mManager);
        // titles uses the same indices as rowCategory, and the decoration reads that index through
        // its static tag. The band is 40 dp converted to pixels.
        rv.addItemDecoration(new ItemHeaderDecoration(titles, DensityUtil.dp2px(getActivity(), 40)));
        rv.setAdapter(new DetailAdapter());
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This returns RecyclerView.NO_POSITION (-1) when nothing is laid out, hence the
                // >= 0 check.
                int first = mManager.findFirstVisibleItemPosition();
                // The Integer from the list is unboxed against the int field, so values are
                // compared, not references.
                if (first >= 0 && rowCategory.get(first) != currentCategory) {
                    currentCategory = rowCategory.get(first);
                    if (listener != null) {
                        listener.check(currentCategory, false);
                    }
                }
            }
        });
        return rv;
    }

    /** Fills a service row; the goods page (SortDetailFragment0) adds its +/- buttons. */
    protected void bindService(View row, SecondBean.DataBean.ServiceListBean service) {
        ((TextView) row.findViewById(R.id.tv_sort_detail_name)).setText(service.getName());
        ((TextView) row.findViewById(R.id.tv_sort_detail_price)).setText("￥" + service.getPrice());
    }

    private class DetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a header row and 1 is a service row; onCreateViewHolder picks the layout
            // by this type.
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The root of item_sort_header must be a TextView, since onBindViewHolder casts
            // itemView to one.
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    viewType == 0 ? R.layout.item_sort_header : R.layout.item_sort_detail, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the view.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof String) {
                ((TextView) holder.itemView).setText((String) row);
            } else {
                // SortDetailFragment0 overrides this to add its count buttons.
                bindService(holder.itemView, (SecondBean.DataBean.ServiceListBean) row);
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
