/*
 * Shows service categories, each as a title with an optional remote image, and opens that
 * category's service list when an item is tapped. setBean flattens the incoming category beans
 * into three parallel lists of names, image URLs and category values, where the same index means
 * the same category. Every later step reads those lists, not the beans. The item count comes from
 * the names list, binding reads names and images by adapter position, and a click reads the name
 * and value at the holder's current position. The wsid given to the two-argument constructor or to
 * setWsid is sent to the opened screen as an extra.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.home.firstpage.entity.MoudleJson;
import com.telribex.reginet.yizhangb.program.home.service.ui.ServiceListActivity;
import com.telribex.reginet.yizhangb.program.mine.login.ui.LoginWithSmsActivity;
import com.telribex.reginet.yizhangb.program.other.web.ui.ValueAddedServicesActivity;
import com.telribex.reginet.yizhangb.utils.CommonUtil;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeServiceIconAdapter extends RecyclerView.Adapter<HomeServiceIconAdapter.MyViewHolder>{

    private Context context;
    private LayoutInflater layoutInflater;


    private String latitude_Str,longitude_Str;

    /**
     * Sent unchanged as the "wsid" extra on every click; null unless the two-argument constructor
     * or setWsid set it.
     */
    private String wsid;

    /**
     * Three parallel lists that setBean fills together, so index i in each one refers to the same
     * category. onClick checks its index only against moudlesName, so the other two lists must be
     * at least as long.
     */
    private ArrayList<String> moudlesName = new ArrayList<>() ;
    private ArrayList<String> moudlesPic = new ArrayList<>() ;
    private ArrayList<String> moudleValues = new ArrayList<>() ;

    private int tag;

    public HomeServiceIconAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }


    public HomeServiceIconAdapter(Context context, String wsid) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.wsid = wsid;
    }

    public HomeServiceIconAdapter(Context context, ArrayList<MoudleJson.DataBean> bean){

        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The list last given to setBean, returned as is by getBean; null until setBean is first
     * called.
     */
    private List<MoudleJson.DataBean> bean;

    public List<MoudleJson.DataBean> getBean() {
        return bean;
    }

    /**
     * Clears the three lists, refills them from the beans in order and redraws every row. A null
     * argument throws at bean.size() after the lists are already cleared, and an empty list leaves
     * zero rows. Example: beans [A, B] give names [A.name, B.name], pics [A.image, B.image],
     * values [A.value, B.value], and getItemCount returns 2.
     */
    public void setBean(List<MoudleJson.DataBean> bean) {
        this.bean = bean;
        // The fields start as empty lists, so the clear branch is the usual one and the else
        // branches only cover a field that was set to null.
        if (moudlesName != null){
            moudlesName.clear();
        }else {
            moudlesName =new ArrayList<>();
        }

        if (moudlesPic != null){
            moudlesPic.clear();
        }else {
            moudlesPic =new ArrayList<>();
        }

        if (moudleValues != null){
            moudleValues.clear();
        }else {
            moudleValues =new ArrayList<>();
        }

        // A bean with a null name, image or value still adds a null entry, so the three lists keep
        // the same indexes.
        for (int j = 0; j < bean.size(); j++) {
            moudlesName.add(bean.get(j).getCategory_name());
            moudlesPic.add(bean.get(j).getCimage());
            moudleValues.add(bean.get(j).getCategory_value());
        }

        notifyDataSetChanged();
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getWsid() {
        return wsid;
    }

    public void setWsid(String wsid) {
        this.wsid = wsid;
    }

    public void setLocation(String latitude_Str, String longitude_Str) {
        this.latitude_Str = latitude_Str;
        this.longitude_Str = longitude_Str;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(layoutInflater.inflate(R.layout.daohang_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        try {

            // Any exception while binding, such as an index past the end of a list, is only
            // printed, and the row keeps what it showed before.
            holder.daohangTittle.setText(moudlesName.get(position));

            // The image loads only when an entry exists at this index and is non-null. Otherwise
            // the ImageView keeps its last image, which on a recycled holder may come from another
            // row.
            if (position < moudlesPic.size()){
                if (moudlesPic.get(position) != null){
                    Glide.with(context).load(moudlesPic.get(position)).into(holder.daohangIcon);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        // The row count follows the names list, so it is zero until setBean is called.
        return moudlesName.size();
    }

    /**
     * The holder is also the row's click listener. It is registered once in the constructor, so
     * each click reads the holder's current adapter position.
     */
    class MyViewHolder extends RecyclerView.ViewHolder  implements View.OnClickListener{


        private ImageView daohangIcon;
        private TextView daohangTittle;

        public MyViewHolder(View itemView) {
            super(itemView);
            daohangIcon = itemView.findViewById(R.id.daohang_icon);
            daohangTittle = itemView.findViewById(R.id.daohang_tittle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns -1 while an item is being removed or laid out. The range
            // check skips such clicks and any position past the end of the list.
            if (getAdapterPosition() >= 0 && moudlesName.size() > getAdapterPosition()) {
                Intent intent = new Intent(context,ServiceListActivity.class);
                // Appending "" turns a null value or name into the text "null" instead of a null
                // extra.
                intent.putExtra("category_value",moudleValues.get(getAdapterPosition())+"");
                intent.putExtra("title",moudlesName.get(getAdapterPosition())+"");

                intent.putExtra("wsid",wsid);

                // No new-task flag is set, so the adapter must be built with an Activity context.
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the value-added services screen when CommonUtil.checkLogin reports a login, and the
     * SMS login screen otherwise.
     */
    private void ValueAddedServices() {
        LogUtils.e("这是增值服务的专属服务————");
        if (CommonUtil.checkLogin(context)) {
            Intent intent = new Intent(context, ValueAddedServicesActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, LoginWithSmsActivity.class);
            context.startActivity(intent);
        }
    }

}
