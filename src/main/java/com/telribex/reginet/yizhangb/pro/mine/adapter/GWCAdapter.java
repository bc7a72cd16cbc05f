/*
 * Shows shopping-cart rows in a ListView from a list the caller supplies, with each row's quantity
 * and checkbox state. The adapter never changes the data itself. Each checkbox, plus, minus and
 * delete press is passed to the GWCOnItemClick callback with the row position. The caller is
 * expected to update the list and refresh the view. Views are reused through a ViewHold kept in
 * each row's tag.
 */
package com.telribex.reginet.yizhangb.pro.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.entity.GoodsEntity;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.GWCOnItemClick;

import java.util.List;

public class GWCAdapter extends BaseAdapter {

    /**
     * The caller's list is stored as given, so getCount and getView always read its current
     * contents.
     */
    private List<GoodsEntity> datas;
    private LayoutInflater layoutInflater;
    private Context context;
    private GWCOnItemClick gwcOnItemClick;

    public GWCAdapter(List<GoodsEntity> datas, Context context, GWCOnItemClick gwcOnItemClick) {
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
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids change when rows move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold = null;
        // A new row is inflated only when there is no view to reuse; otherwise the cached lookups
        // are read back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_gwc, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        final GoodsEntity bean = datas.get(position);
        // Concatenating with "" makes the value a String, so setText shows it as text.
        viewHold.gwxItemNum.setText(bean.getNum() + "");
        // The checkbox is set from the model on every bind because a reused row still holds the
        // previous row's state.
        viewHold.gwcItemXuanzhong.setChecked(bean.isXuanzhong());
        // Listeners are attached again on every bind, replacing those from the row's earlier use
        // so that they capture the current position.
        viewHold.gwcItemXuanzhong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so the value passed
                // is the new checked state.
                gwcOnItemClick.GWCOnItemClickxuan(position, ((CheckBox) v).isChecked());
            }
        });
        // The quantity view is passed to the plus and minus callbacks so they can update the shown
        // number directly.
        final TextView tv_num = viewHold.gwxItemNum;
        viewHold.gwcItemJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gwcOnItemClick.GWCOnItemClickjia(position, tv_num);
            }
        });
        viewHold.gwcItemJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gwcOnItemClick.GWCOnItemClickjian(position, tv_num);
            }
        });
        viewHold.gwcItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gwcOnItemClick.GWCOnItemClickdel(position);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class ViewHold {
        private CheckBox gwcItemXuanzhong;
        private ImageView gwcItemPic;
        private TextView gwcItemTittle;
        private TextView gwcItemJianjie;
        private TextView gwcItemPrice;
        private ImageView gwcItemJian;
        private TextView gwxItemNum;
        private ImageView gwcItemJia;
        private ImageView gwcItemDelete;

        public ViewHold(View view) {
            gwcItemXuanzhong = view.findViewById(R.id.gwc_item_xuanzhong);
            gwcItemPic = view.findViewById(R.id.iv_shop_gwc_item_pic);
            gwcItemTittle = view.findViewById(R.id.gwc_item_tittle);
            gwcItemJianjie = view.findViewById(R.id.gwc_item_jianjie);
            gwcItemPrice = view.findViewById(R.id.gwc_item_price);
            gwcItemJian = view.findViewById(R.id.gwc_item_jian);
            gwxItemNum = view.findViewById(R.id.gwx_item_num);
            gwcItemJia = view.findViewById(R.id.gwc_item_jia);
            gwcItemDelete = view.findViewById(R.id.gwc_item_delete);
        }
    }
}
