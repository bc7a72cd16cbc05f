/*
 * Supplies a RecyclerView with one item_jingpin row per JingpinEntity in the list given at
 * construction. Rows are inflated, and binding leaves them as inflated without reading their
 * entity. Tapping a row shows a short toast with the tapped position.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.shop.entity.JingpinEntity;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.List;

public class JingPinAdapter extends RecyclerView.Adapter<JingPinAdapter.ViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;
    private List<JingpinEntity> datas;

    public JingPinAdapter(Context context, List<JingpinEntity> datas) {
        this.context = context;
        layoutInflater =LayoutInflater.from(context);
        this.datas = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_jingpin,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ViewHolder(View rootView) {
            super(rootView);
            // The holder itself is the click listener, so one listener per row is set at creation
            // instead of on every bind.
            rootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time, e.g. the third row shows the fixed prefix followed
            // by 2. It is -1 (NO_POSITION) while the row is being removed or the data awaits
            // layout.
            ToastUtil.showShort(context,"点击了"+getAdapterPosition());
        }
    }
}
