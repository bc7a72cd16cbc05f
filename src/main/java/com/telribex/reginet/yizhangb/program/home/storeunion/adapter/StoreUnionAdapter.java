/*
 * Shows a list of merchants as RecyclerView rows, each with an image area sized from the screen
 * width plus name, opening-time, phone and address texts. The caller supplies the list through the
 * constructor or setList, and setList swaps the reference and rebinds every row. onBindViewHolder
 * reads one entry per position and fills its row, blanking any field whose value is empty. A row
 * click is passed, with the position the row was bound at, to the listener set by
 * setOnItemClickListener.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.base.interfaces.OnItemClickListener;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionJson;
import com.telribex.reginet.yizhangb.utils.DensityUtil;

import java.util.List;

public class StoreUnionAdapter extends RecyclerView.Adapter<StoreUnionAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held by reference, not copied; when null, getItemCount reports zero rows, so no bind ever
     * reads it.
     */
    private List<StoreUnionJson.DataBean> list;

    public StoreUnionAdapter(Context context, List<StoreUnionJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_union,
                viewGroup,
                false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        StoreUnionJson.DataBean data = list.get(i);
        // Loading a null model in the else branch clears the picture a recycled row still shows
        // from its previous entry.
        if (!TextUtils.isEmpty(data.getImage_url())) {
            Glide.with(context).load(data.getImage_url()).into(myViewHolder.item_iv);
        } else {
            Glide.with(context).load((String) null).into(myViewHolder.item_iv);
        }
        if (!TextUtils.isEmpty(data.getMerchant_name())) {
            myViewHolder.item_tv_name.setText(data.getMerchant_name());
        } else {
            myViewHolder.item_tv_name.setText("");
        }
        // The time, phone and address texts get a label prefix only when a value exists, so an
        // empty value leaves the view blank rather than showing a bare label.
        if (!TextUtils.isEmpty(data.getOpen_time())) {
            myViewHolder.item_tv_time.setText("营业时间："+data.getOpen_time());
        } else {
            myViewHolder.item_tv_time.setText("");
        }
        if (!TextUtils.isEmpty(data.getContact_way())) {
            myViewHolder.item_tv_phone.setText("联系电话："+data.getContact_way());
        } else {
            myViewHolder.item_tv_phone.setText("");
        }
        if (!TextUtils.isEmpty(data.getAddress())) {
            myViewHolder.item_tv_address.setText("详细地址："+data.getAddress());
        } else {
            myViewHolder.item_tv_address.setText("");
        }

        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; while it is null, clicks do nothing.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.itemClick(v,i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (null == list) ? 0 : list.size();
    }

    /**
     * 设置列表数据
     *
     * @param list 列表数据
     */
    public void setList(List<StoreUnionJson.DataBean> list) {
        this.list = list;
        // Every row is rebound because no diff between the old and new lists is computed.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final ImageView item_iv;
        private final TextView item_tv_name, item_tv_time,item_tv_phone,item_tv_address;
        private final FrameLayout item_fl;

        public MyViewHolder(View itemView) {
            super(itemView);
            item_fl = itemView.findViewById(R.id.item_fl);
            item_iv = itemView.findViewById(R.id.item_iv);
            item_tv_name = itemView.findViewById(R.id.item_tv_name);
            item_tv_time = itemView.findViewById(R.id.item_tv_time);
            item_tv_phone = itemView.findViewById(R.id.item_tv_phone);
            item_tv_address = itemView.findViewById(R.id.item_tv_address);

            // 图片区域高度：屏幕宽度减去 30dp 后的一半
            ViewGroup.LayoutParams layoutParams = item_fl.getLayoutParams();
            // For example, on a 1080px-wide screen where 30dp converts to 90px, the height is
            // (1080 - 90) / 2 = 495px; integer division drops an odd pixel.
            layoutParams.height = (MyApp.screenWidth - DensityUtil.dp2px(MyApp.getInstance(), 30)) / 2;
            item_fl.setLayoutParams(layoutParams);
        }
    }


    /*条目点击监听*/
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
