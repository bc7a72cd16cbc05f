/*
 * Binds a list of order records to list rows. Each row shows the price, the distribution time and
 * a status label chosen from the record's order_state, and shows or hides two action buttons to
 * match. Rows are recycled through a ViewHold kept in the view tag, so getView rebinds every text,
 * visibility and listener on each call. Taps on the whole row, on ddItemQuxiao and on
 * ddItemQueding are passed to the XXDJOnItemClick callback with the row position. The adapter
 * keeps the caller's list itself rather than a copy.
 */
package com.telribex.reginet.yizhangb.pro.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXDJHistoryJson;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.XXDJOnItemClick;

import java.util.List;

public class XXDJAdapter extends BaseAdapter {

    /**
     * The list is shared with the caller, and getCount, getItem and getView index it directly, so
     * it must be non-null and positions must stay within 0..size-1.
     */
    private List<XXDJHistoryJson.DataBean> datas;
    /**
     * Created once from the constructor's context and reused for every row that needs inflating.
     */
    private LayoutInflater layoutInflater;
    private Context context;
    private XXDJOnItemClick xxdjOnItemClick;

    public XXDJAdapter(List<XXDJHistoryJson.DataBean> datas, Context context, XXDJOnItemClick xxdjOnItemClick) {
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.xxdjOnItemClick = xxdjOnItemClick;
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
        // The row id is just the position, so an id follows the slot, not the record, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold viewHold;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag. Otherwise the cached holder is reused, which saves repeated
        // findViewById calls.
        if (convertView == null) {
            // Passing parent with attachToRoot false gives the row the parent's layout params
            // while leaving attachment to the list itself.
            convertView = layoutInflater.inflate(R.layout.item_xxdj, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // The price is prefixed with the currency sign and a space; for example, price "25" shows
        // as "￥ 25", and a null price shows "￥ null".
        viewHold.ddItemPrice.setText("￥ " + datas.get(position).getPrice());
        viewHold.ddItemTime.setText(datas.get(position).getDistribution_time());
        // State "0" is the only branch that shows both buttons and wires ddItemQueding, so only
        // this state can reach XXDJOnItemClickQD.
        if ("0".equals(datas.get(position).getOrder_state())) {

            viewHold.ddItemState.setText("待支付");
            viewHold.ddItemQuxiao.setVisibility(View.VISIBLE);
            viewHold.ddItemQueding.setVisibility(View.VISIBLE);
            // A new listener is made on each bind so that it captures this call's final position
            // rather than the position from an earlier use of the recycled row.
            viewHold.ddItemQueding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    xxdjOnItemClick.XXDJOnItemClickQD(position);

                }
            });
        } else if ("1".equals(datas.get(position).getOrder_state())) {

            // States "1" and "2" keep ddItemQuxiao visible but hide ddItemQueding.
            viewHold.ddItemState.setText("待配送");
            viewHold.ddItemQuxiao.setVisibility(View.VISIBLE);
            viewHold.ddItemQueding.setVisibility(View.GONE);
        } else if ("2".equals(datas.get(position).getOrder_state())) {

            viewHold.ddItemQuxiao.setVisibility(View.VISIBLE);
            viewHold.ddItemState.setText("配送中");
            viewHold.ddItemQueding.setVisibility(View.GONE);
        } else if ("3".equals(datas.get(position).getOrder_state())) {

            // States "3", "-1" and "-2" hide both buttons and differ only in the label.
            viewHold.ddItemQuxiao.setVisibility(View.GONE);
            viewHold.ddItemQueding.setVisibility(View.GONE);
            viewHold.ddItemState.setText("已收到");

        } else if ("-1".equals(datas.get(position).getOrder_state())) {

            viewHold.ddItemQuxiao.setVisibility(View.GONE);
            viewHold.ddItemQueding.setVisibility(View.GONE);
            viewHold.ddItemState.setText("已取消");

        } else if ("-2".equals(datas.get(position).getOrder_state())) {

            viewHold.ddItemQuxiao.setVisibility(View.GONE);
            viewHold.ddItemQueding.setVisibility(View.GONE);
            viewHold.ddItemState.setText("已删除");

        }

        // The cancel listener is attached on every bind, but a GONE view takes no clicks, so it
        // only fires in states "0", "1" and "2".
        viewHold.ddItemQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                xxdjOnItemClick.XXDJOnItemClickQX(position);

            }
        });

        // Tapping anywhere on the row, outside the buttons that consume their own clicks, reports
        // the position through XXDJOnItemClick.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                xxdjOnItemClick.XXDJOnItemClick(position);

            }
        });

        return convertView;
    }

    /**
     * Holds the row's child views, looked up once per inflated row and reused on every rebind of
     * that row.
     */
    class ViewHold {
        private ImageView ddItemIcon;
        private TextView ddItemTittle;
        private TextView ddItemPrice;
        private TextView ddItemQuxiao;
        private TextView ddItemQueding;
        private TextView ddItemTime;
        private TextView ddItemState;

        public ViewHold(View view) {
            ddItemIcon = view.findViewById(R.id.xxdj_item_icon);
            ddItemTittle = view.findViewById(R.id.xxdj_item_tittle);
            ddItemPrice = view.findViewById(R.id.xxdj_item_price);
            ddItemQuxiao = view.findViewById(R.id.xxdj_item_quxiao);
            ddItemQueding = view.findViewById(R.id.xxdj_item_queding);
            ddItemTime = view.findViewById(R.id.xxdj_item_time);
            ddItemState = view.findViewById(R.id.xxdj_item_state);
        }
    }
}
