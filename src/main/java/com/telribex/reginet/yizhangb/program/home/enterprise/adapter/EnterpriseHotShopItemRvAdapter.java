/*
 * Shows a shop's services as fixed-size cards in a grid, each with an image, a name, a current
 * price and a struck-through original price. EnterpriseHotShopRvAdapter creates one of these for
 * every shop row and passes in the shop's service list. Card width is worked out on each bind from
 * the screen width. Taps report the card position through OnHotShopItemItemClickListener, which
 * can be set before or after the rows are bound because it is read at click time.
 */
package com.telribex.reginet.yizhangb.program.home.enterprise.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;
import com.telribex.reginet.yizhangb.program.home.enterprise.entity.EnterpriseShopNewJson;
import com.telribex.reginet.yizhangb.program.home.enterprise.interfaces.OnHotShopItemItemClickListener;
import com.telribex.reginet.yizhangb.program.other.image.view.GlideImageLoaderNew;
import com.telribex.reginet.yizhangb.utils.DensityUtil;
import com.telribex.reginet.yizhangb.utils.ScreenUtil;

import java.util.List;

public class EnterpriseHotShopItemRvAdapter extends RecyclerView.Adapter<EnterpriseHotShopItemRvAdapter.MyViewHolder> {

    private Context context;
    /**
     * May be null, which getItemCount treats as an empty list. setList replaces it wholesale.
     */
    private List<EnterpriseShopNewJson.DataBean> list;
    private OnHotShopItemItemClickListener listener;

    public EnterpriseHotShopItemRvAdapter(Context context, List<EnterpriseShopNewJson.DataBean> list) {
        this.context = context;
        this.list = list;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_enterprise_shop, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        EnterpriseShopNewJson.DataBean dataBean = this.list.get(position);
        LinearLayout ll_item_all = holder.ll_item_all;
        ImageView iv_item = holder.iv_item;

        // Space left for the three cards after a 60 dp allowance for margins, as converted by
        // DensityUtil.dp2px.
        int screenWidth = ScreenUtil.getInstance(MyApp.getInstance()).getScreenWidth() - DensityUtil.dp2px(MyApp.getInstance(), 60);
        // One third of the usable width. For example, on a screen 1080 px wide where 60 dp comes
        // to 180 px, each card is 900 / 3 = 300 px wide.
        int dp2 = screenWidth / 3;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_item_all.getLayoutParams();
        layoutParams.width = dp2;
        ll_item_all.setLayoutParams(layoutParams);
        // The image keeps a 6:5 width-to-height ratio. A 300 px card gets a 300 × 250 px image.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(dp2, (int) (dp2 * 5d / 6d));
        iv_item.setLayoutParams(layoutParams1);
        if (!TextUtils.isEmpty(dataBean.getImage_url())) {
            GlideImageLoaderNew.displayImage(MyApp.getInstance()
                    , dataBean.getImage_url(),iv_item);
        }
        if (!TextUtils.isEmpty(dataBean.getName())) {
            holder.tv_name.setText(dataBean.getName());
        }
        // Used as the unit for both prices when the service gives none, so a price of 50 with no
        // unit reads "￥50/次".
        String unit="次";
        if (!TextUtils.isEmpty(dataBean.getUnit())) {
            unit = dataBean.getUnit();
        }
        // Empty prices clear the view's text, so a recycled holder does not show the value from an
        // earlier row.
        if (!TextUtils.isEmpty(dataBean.getPrice())) {
            holder.tv_price.setText("￥" + dataBean.getPrice() + "/" + unit);
        } else {
            holder.tv_price.setText("");
        }
        if (!TextUtils.isEmpty(dataBean.getNormal_price())) {
            holder.tv_price_yuan.setText("￥" + dataBean.getNormal_price() + "/" + unit);
        } else {
            holder.tv_price_yuan.setText("");
        }
        // Set on every bind rather than once, so each reused holder's original price is always
        // drawn struck through.
        holder.tv_price_yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The position captured here is the one at bind time. A null listener makes the tap do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {

        return list == null? 0 : list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_item;
        private final TextView tv_name;
        private final TextView tv_price;
        private final TextView tv_price_yuan;
        private final LinearLayout ll_item_all;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_item = itemView.findViewById(R.id.iv_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_price_yuan = itemView.findViewById(R.id.tv_price_yuan);
            ll_item_all = itemView.findViewById(R.id.ll_item_all);
        }
    }

    /**
     * Triggers a full rebind of every card, which also recomputes the card sizes.
     */
    public void setList(List<EnterpriseShopNewJson.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnHotShopItemItemClickListener listener) {
        this.listener = listener;
    }

}
