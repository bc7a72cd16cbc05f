/* Stand-in for SherlockAdapter (xyz.zpayh.adapter): only what this app calls. */
package xyz.zpayh.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over IMultiItem rows: the view type is the item's layout, and each item
 * binds its own row. A tap on a row is reported to the OnItemClickListener with its position.
 */
public abstract class BaseMultiAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private List<? extends IMultiItem> mData;
    private OnItemClickListener mOnItemClickListener;

    public void setData(List<? extends IMultiItem> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** Called once for each new holder, with the layout it was inflated from. */
    public abstract void bind(BaseViewHolder holder, int layoutRes);

    public void convert(BaseViewHolder holder, IMultiItem item, int index) {
        item.convert(holder);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getLayoutRes();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
        bind(holder, layoutRes);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position), position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            ((GridLayoutManager) recyclerView.getLayoutManager()).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return Math.max(1, mData.get(position).getSpanSize());
                }
            });
        }
    }
}
