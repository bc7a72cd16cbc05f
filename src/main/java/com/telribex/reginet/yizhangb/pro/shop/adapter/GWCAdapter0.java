/*
 * Backs a shopping-cart ListView from a list of ShopCarListBean, filling each row with count,
 * name, spec text, price, a selection checkbox and an image loaded through Glide. Checkbox taps go
 * out through GWCOnItemClick with the row position and the new checked state. The adapter itself
 * never changes the beans, so the holder of the list must update the data and refresh the adapter
 * for a change to stick. The list passed in is stored as the field, so getCount follows whatever
 * the caller puts in it.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.GWCOnItemClick;
import com.telribex.reginet.yizhangb.pro.laundry.entity.ShopCarListBean;

import java.util.List;

public class GWCAdapter0 extends BaseAdapter {

    private List<ShopCarListBean> datas;
    private LayoutInflater layoutInflater;
    private Context context;
    private GWCOnItemClick gwcOnItemClick;

    public GWCAdapter0(List<ShopCarListBean> datas, Context context, GWCOnItemClick gwcOnItemClick) {
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.gwcOnItemClick = gwcOnItemClick;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Item ids are plain positions, so an id follows the slot, not the bean, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        // Only fresh rows inflate the layout and look up their views. A recycled view carries its
        // ViewHold in the tag, which avoids repeated findViewById calls.
        if (view == null){
            view = layoutInflater.inflate(R.layout.item_gwc_new0,viewGroup,false);
            viewHold = new ViewHold(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        ShopCarListBean myDatasBean = datas.get(position);

        // The count is shown with a leading "*", e.g. a count of 3 gives "*3".
        viewHold.gwxItemNum.setText("*"+myDatasBean.getCount());
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        viewHold.gwcItemTittle.setText(""+myDatasBean.getGoods_name());
        viewHold.gwcItemJianjie.setText(""+myDatasBean.getSpec_str());
        viewHold.gwcItemPrice.setText("价格："+"￥"+myDatasBean.getPrice());
        // Comparing from the constant side means a null selected value leaves the box unchecked,
        // and only the exact string "1" checks it. This also clears a check left over from a
        // recycled row.
        viewHold.gwcItemXuanzhong.setChecked("1".equals(myDatasBean.getSelected()) ? true : false);
        viewHold.gwcItemXuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // By the time onClick runs the CheckBox has already toggled, so isChecked() is the
                // new state.
                gwcOnItemClick.GWCOnItemClickxuan(position,((CheckBox) view).isChecked());
            }
        });
        ImageView ivPic = viewHold.gwcItemPic;

        Glide.with(context).load(myDatasBean.getImage_url()).into(ivPic);


        return view;
    }


    class ViewHold{

        private CheckBox gwcItemXuanzhong;
        private ImageView gwcItemPic;
        private TextView gwcItemTittle;
        private TextView gwcItemJianjie;
        private TextView gwcItemPrice;
        private TextView gwxItemNum;

        public ViewHold(View view){

            gwcItemXuanzhong = view.findViewById(R.id.gwc_item_xuanzhong);
            gwcItemPic = view.findViewById(R.id.iv_shop_gwc_item_pic);
            gwcItemTittle = view.findViewById(R.id.gwc_item_tittle);
            gwcItemJianjie = view.findViewById(R.id.gwc_item_jianjie);
            gwcItemPrice = view.findViewById(R.id.gwc_item_price);
            gwxItemNum = view.findViewById(R.id.gwx_item_num);

        }
    }
}
