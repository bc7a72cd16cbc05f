/*
 * Editing variant of the cart list: each row shows count, name and spec text plus a selection
 * checkbox and two buttons, and loads its image through Glide. Every control forwards the row
 * position to the GWCOnItemClick passed in. The two buttons also hand over the row's count
 * TextView, so the callback can change the shown number directly. Nothing here writes to the
 * beans, so selection and count changes last only if the callback updates the data this adapter
 * shares.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.GWCOnItemClick;
import com.telribex.reginet.yizhangb.pro.laundry.entity.ShopCarListBean;

import java.util.List;

public class GWCEditAdapter extends BaseAdapter {

    private List<ShopCarListBean> datas;
    private LayoutInflater layoutInflater;
    private Context context;
    private GWCOnItemClick gwcOnItemClick;

    public GWCEditAdapter(List<ShopCarListBean> datas, Context context, GWCOnItemClick gwcOnItemClick) {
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
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        // Same view reuse as the read-only cart adapter: only new rows inflate item_gwc_edit and
        // build a ViewHold, while recycled rows get theirs back from the tag.
        if (view == null){
            view = layoutInflater.inflate(R.layout.item_gwc_edit,viewGroup,false);
            viewHold = new ViewHold(view);
            view.setTag(viewHold);
        } else {
            viewHold = (ViewHold) view.getTag();
        }
        ShopCarListBean myDatasBean = datas.get(position);

        // The count is shown bare, e.g. 3 gives "3", so tv_num holds only the number when a
        // callback reads it.
        viewHold.gwxItemNum.setText(""+myDatasBean.getCount());
        viewHold.gwcItemTittle.setText(""+myDatasBean.getGoods_name());
        viewHold.gwcItemJianjie.setText(""+myDatasBean.getSpec_str());

        // Only the exact string "1" checks the box. Null or any other value leaves it unchecked,
        // which also resets a state left by a recycled row.
        viewHold.gwcItemXuanzhong.setChecked("1".equals(myDatasBean.getSelected()) ? true : false);
        viewHold.gwcItemXuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gwcOnItemClick.GWCOnItemClickxuan(position,((CheckBox) view).isChecked());
            }
        });
        // Final local so both button listeners can capture it. It belongs to the view being bound
        // now, so after recycling the callbacks get the TextView that currently shows this
        // position.
        final TextView tv_num = viewHold.gwxItemNum;
        viewHold.gwcItemJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Listeners are replaced on every bind, so the position passed is the one this row
                // was last bound to.
                gwcOnItemClick.GWCOnItemClickjia(position,tv_num);
            }
        });
        viewHold.gwcItemJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gwcOnItemClick.GWCOnItemClickjian(position,tv_num);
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
        private Button gwcItemJian;
        private TextView gwxItemNum;
        private Button gwcItemJia;

        public ViewHold(View view){
            gwcItemXuanzhong = view.findViewById(R.id.gwc_item_xuanzhong);
            gwcItemPic = view.findViewById(R.id.iv_shop_gwc_item_pic);
            gwcItemTittle = view.findViewById(R.id.gwc_item_tittle);
            gwcItemJianjie = view.findViewById(R.id.gwc_item_jianjie);
            gwxItemNum = view.findViewById(R.id.gwx_item_num);
            gwcItemJian = view.findViewById(R.id.gwc_item_jian);
            gwcItemJia = view.findViewById(R.id.gwc_item_jia);
        }
    }
}
