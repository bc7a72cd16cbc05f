/*
 * Shows shopping-cart lines in edit mode: each row has a selection checkbox, plus and minus
 * buttons around a bare count, and no price. The type given at construction picks the element
 * class, TYPE_OTHER for the other-shop bean and any other value for the fruit-shop bean, and Glide
 * loads each picture. The adapter changes no data itself. Checkbox, plus and minus taps go to
 * ShoppingCarOnItemClick with the row position, and plus and minus also pass the count TextView so
 * the callback can rewrite the number shown. setList swaps the list and redraws.
 */
package com.telribex.reginet.yizhangb.program.shop.shoppingcar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.entity.ShopCarMyInfoJson;
import com.telribex.reginet.yizhangb.program.shop.shoppingcar.interfaces.ShoppingCarOnItemClick;

import java.util.List;

// 编辑状态时
public class ShoppingCarEditAdapter extends RecyclerView.Adapter<ShoppingCarEditAdapter.MyViewHold> {

    /**
     * Only TYPE_OTHER is tested, so any type value other than 0 falls into the fruit-shop branch.
     */
    public static final Integer TYPE_OTHER = 0;
    public static final Integer TYPE_FRUIT = 1;

    /**
     * The element class must match type; otherwise the casts in onBindViewHolder throw
     * ClassCastException.
     */
    private List<?> datas;
    private LayoutInflater layoutInflater;
    private Context context;
    private ShoppingCarOnItemClick shoppingCarOnItemClick;

    private final int type;

    public ShoppingCarEditAdapter(List<?> datas, Context context, ShoppingCarOnItemClick shoppingCarOnItemClick, int type) {
        this.datas = datas;
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.shoppingCarOnItemClick = shoppingCarOnItemClick;
        this.type = type;
    }

    @Override
    public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_gwc_edit, which holds the plus and minus buttons; viewType is not
        // used.
        return new MyViewHold(layoutInflater.inflate(R.layout.item_gwc_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(final ShoppingCarEditAdapter.MyViewHold holder, final int position) {
        if (type == TYPE_OTHER) {
            ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX listBeanX = (ShopCarMyInfoJson.DataBean.OtherShopCarBean.ListBeanX) datas.get(position);
            // The count is written without the × prefix, so this TextView holds only the number
            // that the plus and minus callbacks are given.
            holder.gwxItemNum.setText("" + listBeanX.getCount());
            holder.gwcItemTittle.setText("" + listBeanX.getGoods_name());
            holder.gwcItemJianjie.setText("" + listBeanX.getSpec_str());
            // The box is checked only when selected is the string "1". The CheckBox toggles before
            // onClick runs, so isChecked() in the listener gives the state after the tap.
            holder.gwcItemXuanzhong.setChecked("1".equals(listBeanX.getSelected()));
            // Each listener is set again on every bind, because a recycled holder would otherwise
            // keep the position of the row it showed before.
            holder.gwcItemXuanzhong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   shoppingCarOnItemClick.GWCOnItemClickxuan(position, ((CheckBox) v).isChecked());

                }
            });
            // The final copy lets the anonymous listeners capture the count view; the callback
            // gets this exact TextView and can set its text after it changes the quantity.
            final TextView tv_num = holder.gwxItemNum;
            holder.gwcItemJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   shoppingCarOnItemClick.GWCOnItemClickjia(position, tv_num);

                }
            });
            holder.gwcItemJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shoppingCarOnItemClick.GWCOnItemClickjian(position, tv_num);
                }
            });
            ImageView imageView = holder.gwcItemPic;
            Glide.with(context).load(listBeanX.getImage_url()).into(imageView);
        } else {
            // Same steps as the branch above, but reading the fruit-shop cart bean.
            ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean listBean = (ShopCarMyInfoJson.DataBean.FruitShopCarBean.ListBean) datas.get(position);
            holder.gwxItemNum.setText("" + listBean.getCount());
            holder.gwcItemTittle.setText("" + listBean.getGoods_name());
            holder.gwcItemJianjie.setText("" + listBean.getSpec_str());
            holder.gwcItemXuanzhong.setChecked("1".equals(listBean.getSelected()));
            holder.gwcItemXuanzhong.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shoppingCarOnItemClick.GWCOnItemClickxuan(position, ((CheckBox) v).isChecked());

                }
            });
            final TextView tv_num = holder.gwxItemNum;
            holder.gwcItemJia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shoppingCarOnItemClick.GWCOnItemClickjia(position, tv_num);

                }
            });
            holder.gwcItemJian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shoppingCarOnItemClick.GWCOnItemClickjian(position, tv_num);
                }
            });
            ImageView imageView = holder.gwcItemPic;
            Glide.with(context).load(listBean.getImage_url()).into(imageView);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Swaps the backing list and redraws every row; the new list must hold the bean class that
     * type selects.
     */
    public void setList(List<?> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does no findViewById
     * calls.
     */
    class MyViewHold extends RecyclerView.ViewHolder {
        private  CheckBox gwcItemXuanzhong;
        private  ImageView gwcItemPic;
        private  TextView gwcItemTittle, gwcItemJianjie, gwxItemNum;
        private  Button gwcItemJia, gwcItemJian;

        public MyViewHold(View itemView) {
            super(itemView);
            gwcItemXuanzhong = itemView.findViewById(R.id.gwc_item_xuanzhong);
            gwcItemPic = itemView.findViewById(R.id.iv_shop_gwc_item_pic);
            gwcItemTittle = itemView.findViewById(R.id.gwc_item_tittle);
            gwcItemJianjie = itemView.findViewById(R.id.gwc_item_jianjie);
            gwxItemNum = itemView.findViewById(R.id.gwx_item_num);
            gwcItemJian = itemView.findViewById(R.id.gwc_item_jian);
            gwcItemJia = itemView.findViewById(R.id.gwc_item_jia);
        }
    }
}
