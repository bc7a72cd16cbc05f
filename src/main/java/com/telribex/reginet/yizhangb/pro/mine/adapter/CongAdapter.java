/*
 * Shows a RecyclerView list of rows with two text fields each, and keeps at most one row
 * highlighted. replaceAll fills the adapter's own list, and onCreateViewHolder always builds a
 * OneViewHolder from item_yhdw. That holder formats the text and sets its selected state by
 * comparing its position with lastPressIndex. A row click reports the position to the listener,
 * toggles lastPressIndex and rebinds every row. A listener must be set before the first click,
 * because the click handler calls it without a check.
 */
package com.telribex.reginet.yizhangb.pro.mine.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.entity.YHDWTextItem;

import java.util.ArrayList;

public class CongAdapter extends RecyclerView.Adapter<CongAdapter.BaseViewHolder> {
    private ArrayList<YHDWTextItem> dataList = new ArrayList<>();
    private OnItemClickListener listener;

    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private OneViewHolder holder;

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not seen. A null or empty argument leaves the adapter empty.
     */
    public void replaceAll(ArrayList<YHDWTextItem> list) {
        dataList.clear();
        if (list != null && list.size() > 0) {

            dataList.addAll(list);//赋值
        }
        notifyDataSetChanged();//adapter更新
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    //点击事件接口
    public interface OnItemClickListener {
        void OnItemclick(int position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // viewType is ignored here, so every row uses OneViewHolder whatever getItemViewType
            // returns.
            holder = new OneViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yhdw, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        YHDWTextItem itemModel = dataList.get(position);
        holder.setData(itemModel.getChong(),itemModel.getSong());
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type field becomes the view type, but it does not change which holder is
        // built.
        return dataList.get(position).type;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Starts at 0, so the first row shows as selected before any click; -1 means no row is
     * selected.
     */
    private int lastPressIndex = 0;

    /**
     * Sets the highlighted row directly, without toggling, and rebinds all rows so the old
     * highlight is cleared.
     */
    public void setSelect(int position) {
        lastPressIndex = position;
        notifyDataSetChanged();
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Does nothing in the base class; subclasses override it to fill their views.
         */
        void setData(String data1,String data2) {

        }
    }

    private class TWoViewHolder extends BaseViewHolder {
        private EditText et;

        public TWoViewHolder(View view) {
            super(view);
        }

        @Override
        void setData(String data1,String data2) {
            super.setData(data1, data2);
        }
    }

    public class OneViewHolder extends BaseViewHolder {
        public TextView tv;
        private TextView tv2;
        public LinearLayout ll;
        public OneViewHolder(View view) {
            super(view);
            ll = view.findViewById(R.id.item_yhdw);
            tv = view.findViewById(R.id.yhdw_chong);
            tv2 =view.findViewById(R.id.yhdw_song);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();//获取position
                    // The listener runs before lastPressIndex changes, so during the callback the
                    // field still holds the previous selection.
                    listener.OnItemclick(position);//监听点击
                    // Toggles the selection: clicking row 2 while 2 is selected gives -1 (none),
                    // and clicking row 3 gives 3.
                    if (lastPressIndex == position) lastPressIndex = -1;
                    else lastPressIndex = position;
                    // A full rebind is needed so that the previously highlighted row is also
                    // redrawn as unselected.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        void setData(String data1,String data2) {
            // A null first value returns early, so a recycled holder keeps the text and selection
            // of the row it showed before.
            if (data1 == null) {
                return;
            } else {
                // The last row shows data2 unchanged; the others wrap it, so "100" becomes "送100
                // 积分".
                if (getAdapterPosition() == dataList.size() - 1){
                    tv.setText(data1);
                    tv2.setText(data2);
                }else{
                    tv.setText(data1);
                    tv2.setText("送" + data2+" 积分");
                }

                // The selected state goes to both texts and the container together, so their
                // selector drawables switch as one.
                if (getAdapterPosition() == lastPressIndex) {//选中时与未选中时背景的变化
                    tv.setSelected(true);
                    tv2.setSelected(true);
                    ll.setSelected(true);
                } else {
                    tv.setSelected(false);
                    tv2.setSelected(false);
                    ll.setSelected(false);
                }
            }
        }
    }
}
