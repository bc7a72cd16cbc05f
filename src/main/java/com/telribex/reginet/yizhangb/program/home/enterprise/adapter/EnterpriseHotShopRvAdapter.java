/*
 * Lists shops. Each row shows the shop's name and logo, a straight-line distance and a rough
 * travel time from a stored point, and a nested three-column grid of the shop's services. The grid
 * is built with EnterpriseHotShopItemRvAdapter on every bind. setLocation must be called before a
 * bind for that bind to show distance and time. A tap on a service inside the grid is passed out
 * with both the shop row and the service index. The file also holds a driving route search helper
 * that creates one RoutePlanSearch lazily and hands the first route's distance and duration to an
 * OnDistanceListener.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.enterprise.entity.EnterpriseShopJson;
import com.telribex.reginet.yizhangb.program.home.enterprise.interfaces.OnHotShopItemClickListener;
import com.telribex.reginet.yizhangb.program.home.enterprise.interfaces.OnHotShopItemItemClickListener;
import com.telribex.reginet.yizhangb.program.home.enterprise.ui.EnterpriseActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.math.BigDecimal;
import java.util.List;

public class EnterpriseHotShopRvAdapter extends RecyclerView.Adapter<EnterpriseHotShopRvAdapter.MyViewHolder> {

    private EnterpriseActivity context;
    private List<EnterpriseShopJson.DataBean> list;
    private OnHotShopItemClickListener listener;
    /**
     * Boxed, so null means no location has been given yet. Both must be non-null and positive
     * before any distance is shown.
     */
    private Double mLon ,mLat ;//经纬度
    private MyOnGetRoutePlanResultListener myOnnGetRoutePlanResultListener;

    public EnterpriseHotShopRvAdapter(EnterpriseActivity context, List<EnterpriseShopJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_enterprise_hot_shop, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        EnterpriseShopJson.DataBean dataBean = this.list.get(position);
        // A new layout manager and inner adapter are made on every bind. Recycled rows therefore
        // never keep the service list of the shop they showed before.
        holder.rv_item_shop.setLayoutManager(new GridLayoutManager(context,3));
        EnterpriseHotShopItemRvAdapter hotShopItemRvAdapter = new EnterpriseHotShopItemRvAdapter(context,dataBean.getService_list());
        holder.rv_item_shop.setAdapter(hotShopItemRvAdapter);

        try {
            // Distance and time are only set when a usable location is stored. Otherwise these
            // views keep whatever text they already had.
            if (mLat != null && mLon != null && mLat > 0 && mLon > 0) {
                // The shop's coordinates arrive as strings. A null or badly formed value makes
                // parseDouble throw, which the Exception branch below logs, and the row is left
                // without distance or time.
                double distance = Math.abs(DistanceUtil.getDistance(new LatLng(mLat, mLon), new LatLng(Double.parseDouble(dataBean.getLat()), Double.parseDouble(dataBean.getLon()))));

                LogUtils.e("两点之间距离:   " + distance + "   ----  " + (distance > 1000 ? (distance / 1000) + "km" : distance + "m"));
                // The estimate in minutes is the distance divided by 480 plus 5, cut to a whole
                // number. For example, 2400 m gives 2400 / 480 + 5 = 10.
                Integer s = (int) ((distance / 480 + 5));
                // Above 1000 m the value is shown in km, rounded half-up (rounding mode 4) to one
                // decimal. For example, 2360 m becomes 2.4km. Shorter distances are shown in
                // metres.
                holder.tv_location_distance.setText(distance > 1000 ? CommonUtil.formatDoubleOne(new BigDecimal(distance/1000).setScale(1,4).doubleValue())+"km":CommonUtil.formatDoubleOne(distance)+"m");

                // Above 60 minutes the value is split into hours and leftover minutes. For
                // example, 30000 m gives 30000 / 480 + 5 = 67.5, cut to 67, shown as "1小时7分钟, ".
                // 10 minutes is shown as "10分钟, ".
                holder.tv_location_time.setText((s >60? (s /60+"小时"+s%60) :(s+""))+"分钟, ");
            }
        }catch (Error e){
        }catch (Exception e){
            // A thrown Error is swallowed without logging. An Exception is logged and printed, and
            // the rest of the bind still runs.
            LogUtils.e("计算距离错误："+e.toString());
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(dataBean.getName())) {
            holder.tv_shop_name.setText(dataBean.getName());
        } else {
            holder.tv_shop_name.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getLogo())) {
            Glide.with(context)
                    .load(dataBean.getLogo())
                    .into(holder.iv_shop_icon);
        }
        // Joins the outer row position with the inner card position, so the outer listener learns
        // both which shop and which service was tapped.
        hotShopItemRvAdapter.setOnItemClickListener(new OnHotShopItemItemClickListener() {
            @Override
            public void onItemItemClick(int itemPosition) {
                if (listener != null) {
                    listener.onItemItemClick(position,itemPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        return list == null? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_shop_icon;
        private final TextView tv_shop_name,tv_location_time,tv_location_distance;
        private final RecyclerView rv_item_shop;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_shop_icon = itemView.findViewById(R.id.iv_shop_icon);
            tv_shop_name = itemView.findViewById(R.id.tv_shop_name);
            tv_location_time = itemView.findViewById(R.id.tv_location_time);
            tv_location_distance = itemView.findViewById(R.id.tv_location_distance);
            rv_item_shop = itemView.findViewById(R.id.rv_item_shop);
        }
    }

    public void setList(List<EnterpriseShopJson.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Stores the coordinates without calling notifyDataSetChanged. Rows already on screen only
     * show the new location after they are bound again, for example after setList.
     */
    public void setLocation(Double mLat ,Double mLon) {
        this.mLat = mLat;
        this.mLon = mLon;
    }

    public void setOnItemClickListener(OnHotShopItemClickListener listener) {
        this.listener = listener;
    }



    // 重新定义一个接口，传出监听结果
    interface OnDistanceListener {
        /**
         * Called with the distance and the duration of the first driving route found.
         */
        void getDistance( Integer distance,int s);
    }
    /**
     * Created on the first latLngDistance call and reused on every later call.
     */
    RoutePlanSearch mSearch;
    /**
     * Only logs the first walking or driving route line. It reads get(0) without checking whether
     * the result or its route lines are present.
     */
    OnGetRoutePlanResultListener onGetRoutePlanResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            LogUtils.e("distance:"+(walkingRouteResult.getRouteLines().get(0)).getDistance());
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            LogUtils.e("distance:"+(drivingRouteResult.getRouteLines().get(0)).getDistance()+
                    "duration:"+(drivingRouteResult.getRouteLines().get(0)).getDuration());
        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

    /**
     * Checks the driving result and forwards it to the wrapped OnDistanceListener. All other route
     * types are ignored.
     */
    class MyOnGetRoutePlanResultListener implements OnGetRoutePlanResultListener {

        private final EnterpriseHotShopRvAdapter.OnDistanceListener listener;

        public MyOnGetRoutePlanResultListener(OnDistanceListener listener) {
            this.listener = listener;
        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

            // A null result, null route lines or an empty route list returns early, so the
            // listener is only called when at least one route exists.
            if (drivingRouteResult==null || drivingRouteResult.getRouteLines() == null || drivingRouteResult.getRouteLines().size() <= 0) {
                return;
            }
            int distance = (drivingRouteResult.getRouteLines().get(0)).getDistance();
            int s = (drivingRouteResult.getRouteLines().get(0)).getDuration();
            LogUtils.e("distance:" + distance + "duration:" + s);
            if (listener!=null) {
                listener.getDistance(distance,s);
            }
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }
    }

    /**
     * 驾车距离计算
     * @param start  起点
     * @param end    终点
     * @param listener 监听
     */
    private void latLngDistance (LatLng start , LatLng end , OnDistanceListener listener){
        // Creating the search once lets repeated calls share one RoutePlanSearch instance.
        if (mSearch==null) { mSearch = RoutePlanSearch.newInstance(); }
        // The wrapper is only built when none exists. Its listener therefore stays the one passed
        // on the first call, and listener arguments on later calls are not used.
        if (myOnnGetRoutePlanResultListener==null) {
            myOnnGetRoutePlanResultListener = new EnterpriseHotShopRvAdapter.MyOnGetRoutePlanResultListener(listener);
        }

        //设置起终点信息
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        //设置路线规划监听
        mSearch.setOnGetRoutePlanResultListener(myOnnGetRoutePlanResultListener);
        //驾车路线规划
        mSearch.drivingSearch((new DrivingRoutePlanOption())
                .from(stNode).to(enNode));
    }


}
