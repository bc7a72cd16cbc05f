/*
 * Renders a list of car stores, one row each with name, address, phone, a status badge and, when a
 * user location is known, the distance to the store. The selected row is tracked in mPosition and
 * marked by selecting its name view. Taps on the row, the phone and the address all go to a single
 * OnCarStoreClickInterface listener along with the row position, so the caller decides what each
 * tap does. setList, setCurrentPosition and setLocation let the caller swap the data, move the
 * selection and update the location after construction.
 */
package com.telribex.reginet.yizhangb.program.home.service.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.service.entity.ServiceCarStoreJson;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.OnCarStoreClickInterface;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.math.BigDecimal;
import java.util.List;

public class CarStoreAdapter extends RecyclerView.Adapter<CarStoreAdapter.MyViewHolder> {
    private final Context context;
    private List<ServiceCarStoreJson.DataBean> list;
    /**
     * Index of the selected row; starts at the first row.
     */
    private int mPosition = 0;
    private OnCarStoreClickInterface listener;
    /**
     * User latitude and longitude; distance is computed only when both are non-null and above
     * zero.
     */
    private Double mLat = 0.0;
    private Double mLon = 0.0;

    public CarStoreAdapter(Context context, List<ServiceCarStoreJson.DataBean> list, Double lat, Double lon) {
        this.context = context;
        this.list = list;
        mLat = lat;
        mLon = lon;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_car_stores, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        ServiceCarStoreJson.DataBean storeBean = list.get(position);
        String status = storeBean.getStatus();
        // Status codes "0", "1" and "2" each set their own label text and colored badge icon on
        // tv_status.
        if (status.equals("0")) {
            LogUtils.e(storeBean.getName() + "店铺状态空闲");
            holder.tv_status.setText("空闲");
            holder.tv_status.setBackgroundResource(R.mipmap.green_state_icon);
        } else if (status.equals("1")) {
            LogUtils.e(storeBean.getName() + "店铺状态客满");
            holder.tv_status.setText("客满");
            holder.tv_status.setBackgroundResource(R.mipmap.orange_state_icon);
        } else if (status.equals("2")) {
            LogUtils.e(storeBean.getName() + "店铺状态忙碌");
            holder.tv_status.setText("忙碌");
            holder.tv_status.setBackgroundResource(R.mipmap.red_state_icon);
        }else {
            LogUtils.e(storeBean.getName() + "店铺状态未知。。。。。");
        }


        if (!TextUtils.isEmpty(storeBean.getName())) {
            holder.tv_name.setText(storeBean.getName());
        } else {
            holder.tv_name.setText("");
        }

        if (!TextUtils.isEmpty(storeBean.getAddress())) {
            holder.tv_address.setText("地址：" + storeBean.getAddress());
        } else {
            holder.tv_address.setText("地址：");
        }

        if (!TextUtils.isEmpty(storeBean.getPhone())) {
            holder.tv_phone.setText("电话：" + storeBean.getPhone());
        } else {
            holder.tv_phone.setText("电话：");
        }

        // Only the row that matches mPosition gets the selected state; every other row is reset,
        // because holders are reused across positions.
        if (mPosition == position) {
            holder.tv_name.setSelected(true);
        } else {
            holder.tv_name.setSelected(false);
        }
        // Listeners are attached on each bind with that bind's position; taps are ignored while no
        // listener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        holder.tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPhone(v, position);
                }
            }
        });
        holder.tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddress(v, position);
                }
            }
        });

        if (null != mLat && null != mLon && mLat > 0 && mLon > 0) {
            LatLng point1 = new LatLng(mLat, mLon);
            LatLng point2 = new LatLng(Double.parseDouble(storeBean.getLat()), Double.parseDouble(storeBean.getLon()));
            // Straight-line distance in meters between the user and the store, taken from the map
            // SDK.
            double dis2 = Math.abs(DistanceUtil.getDistance(point1, point2));
            String distance = "";
            // Example: 1534.6 m is over 1000, so 1.5346 is rounded half-up to one decimal, giving
            // 1.5, and shown with "km"; 850 m, or exactly 1000, stays in meters.
            if (dis2 > 1000) {
                double f = new BigDecimal(dis2 / 1000).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                distance = CommonUtil.formatDoubleOne(f) + "km";
            } else {
                distance = CommonUtil.formatDoubleOne(dis2) + "m";
            }
            holder.tv_distance.setText("距您约" + distance);
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Replaces the list reference and redraws every row.
     */
    public void setList(List<ServiceCarStoreJson.DataBean> datas) {
        list = datas;
        notifyDataSetChanged();
    }

    /**
     * A full redraw clears the mark from the old selection and sets it on the new one.
     */
    public void setCurrentPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnCarStoreClickInterface listener) {
        this.listener = listener;
    }

    /**
     * Rows are not redrawn here; the new location applies only to rows bound afterwards.
     */
    public void setLocation(Double lat, Double lon) {
        mLat = lat;
        mLon = lon;
    }

    /**
     * Looks up the row's five text views once per holder; the status badge comes from
     * tv_store_state.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_address;
        private final TextView tv_phone;
        private final TextView tv_distance;
        private final TextView tv_status;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_status = itemView.findViewById(R.id.tv_store_state);
        }
    }
}
