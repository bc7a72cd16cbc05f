/*
 * Shows coupons in a RecyclerView, with a mode fixed at construction by type: 0 hides the action
 * button, 1 shows it as an active "use now" button and forwards row clicks, and 2 shows it grayed
 * as "used" and ignores clicks. Each bind turns one entry into display text: price, title, a tag
 * built from the threshold price, a labelled description, the merchant name, and an expiry line
 * taken from either an expiry timestamp or a count of valid days. setList swaps the list and
 * rebinds every row.
 */
package com.telribex.reginet.yizhangb.program.home.storeunion.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.storeunion.entity.StoreUnionCouponJson;
import com.telribex.reginet.yizhangb.program.home.storeunion.interfaces.OnStoreCouponItemClickListener;

import java.util.List;

public class StoreUnionCouponAdapter extends RecyclerView.Adapter<StoreUnionCouponAdapter.MyViewHolder> {

    private final Context context;
    private List<StoreUnionCouponJson.DataBean> list;
    /**
     * Read both in the holder constructor and on each bind; because it is final, visibility set
     * once per holder stays correct for every later bind.
     */
    private final int type;

    public StoreUnionCouponAdapter(Context context, List<StoreUnionCouponJson.DataBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_union_coupon,
                viewGroup,
                false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        StoreUnionCouponJson.DataBean data = list.get(i);
        if (!TextUtils.isEmpty(data.getPrice())) {
            myViewHolder.tv_price.setText(data.getPrice());
        } else {
            myViewHolder.tv_price.setText("");
        }
        if (!TextUtils.isEmpty(data.getTitle())) {
            myViewHolder.tv_title.setText(data.getTitle());
        } else {
            myViewHolder.tv_title.setText("");
        }
        // Only the part before the first space is shown, which drops a time of day: a value of the
        // form yyyy-MM-dd HH:mm becomes its yyyy-MM-dd part plus the expiry suffix. If the value
        // starts with a space, split yields an empty first element and the whole value is used
        // instead.
        if (!TextUtils.isEmpty(data.getExpire_time())) {
            String[] expire_time = data.getExpire_time().split(" ");
            if (expire_time != null && expire_time.length > 0 && !TextUtils.isEmpty(expire_time[0])) {
                myViewHolder.tv_time.setText(expire_time[0] + " 到期");
            } else {
                myViewHolder.tv_time.setText(data.getExpire_time() + " 到期");
            }

        } else if (!TextUtils.isEmpty(data.getExpire_day())) {
            myViewHolder.tv_time.setText("有效期" + data.getExpire_day() + "天");
        }
        if (!TextUtils.isEmpty(data.getCondition_price())) {
            // Only the exact string "0" means no minimum spend; any other value, such as 50,
            // produces a tag saying the coupon applies once spending reaches 50 yuan.
            if ("0".equals(data.getCondition_price())) {
                myViewHolder.tv_tag.setText("无门槛");
            } else {
                myViewHolder.tv_tag.setText("满" + data.getCondition_price() + "元使用");
            }
        } else {
            myViewHolder.tv_tag.setText("");
        }
        if (!TextUtils.isEmpty(data.getDesc())) {
            myViewHolder.tv_desc.setText("说明：" + data.getDesc());
        } else {
            myViewHolder.tv_desc.setText("");
        }
        if (!TextUtils.isEmpty(data.getMerchant_name())) {
            myViewHolder.tv_store_name.setText(data.getMerchant_name());
        } else {
            myViewHolder.tv_store_name.setText("");
        }

        // Types other than 1 and 2 leave the button's background and text as the layout defines
        // them.
        if(type ==1 ){
            myViewHolder.tv_receive.setBackgroundResource(R.drawable.shape_rounded_bg_store_union);
            myViewHolder.tv_receive.setText("立即使用");
        }else if(type ==2 ){
            myViewHolder.tv_receive.setBackgroundResource(R.drawable.shape_rounded_bg_gray);
            myViewHolder.tv_receive.setText("已使用");
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 1 forwards clicks; in types 0 and 2 tapping a row does nothing, and a
                // null listener is also skipped.
                if (type == 1){
                    if (listener != null) {
                        listener.itemClick(v, i);
                    }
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
    public void setList(List<StoreUnionCouponJson.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tv_price, tv_title, tv_time, tv_tag, tv_desc, tv_store_name, tv_receive;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_receive = itemView.findViewById(R.id.tv_receive);
            if (type == 0) {
                tv_receive.setVisibility(View.GONE);
            } else {
                tv_receive.setVisibility(View.VISIBLE);
            }

        }
    }


    /*条目点击监听*/
    private OnStoreCouponItemClickListener listener;

    public void setOnItemClickListener(OnStoreCouponItemClickListener listener) {
        this.listener = listener;
    }

}
