/*
 * Base RecyclerView adapter that inflates one fixed layout for every row and leaves filling the
 * row to subclasses in onBind. It also wires a whole-row click to an optional OnItemClickListener.
 * The item count comes from mList, which can be given at construction or replaced later through
 * setList. MyViewHolder offers shortcuts to find a child view, set a TextView's text or load an
 * image URL into an ImageView with Glide.
 */
package com.telribex.reginet.yizhangb.program.base.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;

import java.util.List;

/**
 * RecyclerView adapter with one item layout; subclasses fill each row in onBind.
 */
public abstract class BaseRVAdapter extends RecyclerView.Adapter<BaseRVAdapter.MyViewHolder> {

    /**
     * Protected so subclasses can read rows in onBind; the element type is unknown here, so
     * subclasses cast each item themselves.
     */
    protected List<?> mList;
    private int mLayoutId;
    private OnItemClickListener mListener;

    /**
     * Leaves mList null; getItemCount treats that as 0 rows until setList is called.
     */
    public BaseRVAdapter(int layoutId) {
        this.mLayoutId = layoutId;
    }

    public BaseRVAdapter(List<?> list, int layoutId) {
        this.mList = list;
        this.mLayoutId = layoutId;
    }

    public void setList(List<?> list) {
        this.mList = list;
        // Redraws every row, because no finer change information is available.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the parent with attachToRoot false, so the row's layout params are applied while
        // RecyclerView does the attaching.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A new listener is attached on every bind, replacing the one from the row's earlier use.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads mListener at click time, so a listener set after binding still receives
                // clicks.
                if (mListener != null) {
                    // Uses getAdapterPosition rather than the bound position, so a row that moved
                    // reports its current index. A row already removed reports
                    // RecyclerView.NO_POSITION (-1).
                    mListener.itemClick(v, holder.getAdapterPosition());
                }
            }
        });
        onBind(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows.
        return mList == null ? 0 : mList.size();
    }

    protected abstract void onBind(MyViewHolder viewHolder, int position);

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
        }

        public View findView(int id) {
            return itemView.findViewById(id);
        }

        /**
         * The id must name a TextView, otherwise the cast throws ClassCastException.
         */
        public void setText(int id, String text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }

        public void setImage(int id, String url) {
            // Loads asynchronously with Glide into the ImageView with that id, tied to the row
            // view's context.
            Glide.with(itemView.getContext()).load(url).into((ImageView) itemView.findViewById(id));
        }
    }
}
