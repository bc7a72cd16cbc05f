/*
 * Shows shopping-cart lines in a RecyclerView, reading each one from a list whose element class is
 * chosen by the type given at construction: TYPE_OTHER casts to the other-shop item bean, and any
 * other value casts to the fruit-shop bean. Every row uses one layout. Binding fills the name,
 * spec text, count, price and picture, with Glide loading the image. Checkbox taps and whole-row
 * taps are passed with the row position to the ShoppingCarOnItemClick callback, which decides what
 * to do, and setList swaps the list and redraws.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShopCarMyInfoJson;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.interfaces.ShoppingCarOnItemClick;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

public class ShoppingCarAdapter extends RecyclerView.Adapter<ShoppingCarAdapter.MyViewHold> {

    /**
     * Only TYPE_OTHER is tested in onBindViewHolder, so any type other than 0 takes the fruit-shop
     * branch.
     */
    public static final Integer TYPE_OTHER = 0;
    public static final Integer TYPE_FRUIT = 1;

    /**
     * The list is a wildcard because its element class depends on type; a list of the other bean
     * class makes the casts in onBindViewHolder throw ClassCastException.
     */
    private List<?> datas;
    private LayoutInflater layoutInflater;
    private Context context;
    private ShoppingCarOnItemClick shoppingCarOnItemClick;

    private final int type;

    public ShoppingCarAdapter(List<?> datas, Context context, ShoppingCarOnItemClick shoppingCarOnItemClick, int type) {
        this.datas = datas;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.shoppingCarOnItemClick = shoppingCarOnItemClick;
        this.type = type;
    }

    @Override
    public ShoppingCarAdapter.MyViewHold onCreateViewHolder(ViewGroup parent, final int viewType) {
        // viewType is ignored and both bean kinds share item_gwc_new0, so any holder can be reused
        // for any row.
        return new MyViewHold(layoutInflater.inflate(R.layout.item_gwc_new0, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShoppingCarAdapter.MyViewHold holder, final int position) {
        LogUtils.e("type:" + type);
        // type is an int and TYPE_OTHER an Integer, so the constant is unboxed and the two are
        // compared by value.
        if (type == TYPE_OTHER) {
            ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX listBeanX = (ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX) datas.get(position);

            holder.gwxItemNum.setText("×" + listBeanX.getCount());
            holder.gwcItemTittle.setText("" + listBeanX.getGoods_name());
            holder.gwcItemJianjie.setText("" + listBeanX.getSpec_str());
            holder.gwcItemPrice.setText("价格：￥" + listBeanX.getPrice());
            // The box is checked only when selected is the string "1"; null, "0" or any other
            // value shows it unchecked.
            holder.gwcItemXuanzhong.setChecked("1".equals(listBeanX.getSelected()));
            // Listeners are set again on every bind because a recycled holder would otherwise keep
            // the earlier row's position. The CheckBox has already toggled when onClick runs, so a
            // tap on an unchecked box reports true.
            holder.gwcItemXuanzhong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shoppingCarOnItemClick.GWCOnItemClickxuan(position, ((CheckBox) v).isChecked());

                }
            });
            ImageView imageView = holder.gwcItemPic;
            Glide.with(context).load(listBeanX.getImage_url()).into(imageView);
        } else {
            ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean listBean = (ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean) datas.get(position);
            holder.gwxItemNum.setText("×" + listBean.getCount());
            holder.gwcItemTittle.setText("" + listBean.getGoods_name());
            holder.gwcItemJianjie.setText("" + listBean.getSpec_str());
            holder.gwcItemPrice.setText("价格：￥" + listBean.getPrice());
            holder.gwcItemXuanzhong.setChecked("1".equals(listBean.getSelected()));
            holder.gwcItemXuanzhong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shoppingCarOnItemClick.GWCOnItemClickxuan(position, ((CheckBox) v).isChecked());

                }
            });
            ImageView imageView = holder.gwcItemPic;
            Glide.with(context).load(listBean.getImage_url()).into(imageView);
        }
        // A tap on the whole row reports only the position, and it is skipped when no callback was
        // supplied.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shoppingCarOnItemClick != null) {
                    shoppingCarOnItemClick.GWCOnItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be built before any data arrives.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Replaces the list reference and redraws every row; the new list must hold the bean class
     * that type selects.
     */
    public void setList(List<?> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    class MyViewHold extends RecyclerView.ViewHolder {
        private  CheckBox gwcItemXuanzhong;
        private  ImageView gwcItemPic;
        private  TextView gwcItemTittle, gwcItemJianjie,gwcItemPrice, gwxItemNum;

        public MyViewHold(View itemView) {
            super(itemView);
            gwcItemXuanzhong = itemView.findViewById(R.id.gwc_item_xuanzhong);
            gwcItemPic = itemView.findViewById(R.id.iv_shop_gwc_item_pic);
            gwcItemTittle = itemView.findViewById(R.id.gwc_item_tittle);
            gwcItemJianjie = itemView.findViewById(R.id.gwc_item_jianjie);
            gwcItemPrice = itemView.findViewById(R.id.gwc_item_price);
            gwxItemNum = itemView.findViewById(R.id.gwx_item_num);
        }
    }
}
