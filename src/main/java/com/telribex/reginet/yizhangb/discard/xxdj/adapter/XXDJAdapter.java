/*
 * Feeds an AdapterView with order history rows, one per DataBean, and reuses row views through a
 * holder stored in the view's tag. getView fills in the price, time and status label from the
 * bean's order_state string, and shows or hides the cancel and confirm-pay buttons to match. Taps
 * are not handled here: the cancel button, the pay button and the whole row each report the row
 * position to the XXDJOnItemClick callback passed in, which decides what to do.
 */
package com.telribex.reginet.yizhangb.discard.xxdj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.discard.xxdj.entity.XXDJHistoryJson;
import com.telribex.reginet.yizhangb.discard.xxdj.myinterface.XXDJOnItemClick;

import java.util.List;

public class XXDJAdapter extends BaseAdapter {

    /**
     * Backing list, held by reference, so getCount and getView always read its current contents;
     * it must not be null.
     */
    private List<XXDJHistoryJson.DataBean> datas;
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * Receives the three kinds of tap, each with the row's position.
     */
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
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHold viewHold = null;
        // Inflates a new row only when no recycled one is offered; the holder goes into the tag,
        // so a reused row skips the findViewById calls.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_xxdj, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // Price is shown after a yuan sign and a space; for example, a price of 12.5 gives "￥
        // 12.5".
        viewHold.ddItemPrice.setText("￥ " + datas.get(position).getPrice());
        viewHold.ddItemTime.setText(datas.get(position).getDistribution_time());
        // 订单状态显示为待支付, 订单可取消，订单可确定支付
        if ("0".equals(datas.get(position).getOrder_state())) {
            viewHold.ddItemState.setText("待支付");
            viewHold.ddItemQuxiao.setVisibility(View.VISIBLE);
            viewHold.ddItemQueding.setVisibility(View.VISIBLE);
            // Only pending-payment rows get a confirm listener here; it passes the row position,
            // not the bean.
            viewHold.ddItemQueding.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    xxdjOnItemClick.XXDJOnItemClickQD(position);
                }
            });
            // 订单状态显示为待配送 订单可取消 订单不可支付
        } else if ("1".equals(datas.get(position).getOrder_state())) {
            viewHold.ddItemState.setText("待配送");
            viewHold.ddItemQuxiao.setVisibility(View.VISIBLE);
            viewHold.ddItemQueding.setVisibility(View.GONE);
            // 订单状态显示为配送中 订单可取消 订单不可支付
        } else if ("2".equals(datas.get(position).getOrder_state())) {
            viewHold.ddItemQuxiao.setVisibility(View.VISIBLE);
            viewHold.ddItemState.setText("配送中");
            viewHold.ddItemQueding.setVisibility(View.GONE);
            // 订单状态显示为已收到 订单不可取消 订单不可支付
        } else if ("3".equals(datas.get(position).getOrder_state())) {
            viewHold.ddItemQuxiao.setVisibility(View.GONE);
            viewHold.ddItemQueding.setVisibility(View.GONE);
            viewHold.ddItemState.setText("已收到");
            // 订单状态显示为已取消 订单已取消
        } else if ("-1".equals(datas.get(position).getOrder_state())) {
            viewHold.ddItemQuxiao.setVisibility(View.GONE);
            viewHold.ddItemQueding.setVisibility(View.GONE);
            viewHold.ddItemState.setText("已取消");
            // 订单状态显示为已删除
        } else if ("-2".equals(datas.get(position).getOrder_state())) {
            viewHold.ddItemQuxiao.setVisibility(View.GONE);
            viewHold.ddItemQueding.setVisibility(View.GONE);
            viewHold.ddItemState.setText("已删除");
        }
        // 取消按钮与整行点击回调
        viewHold.ddItemQuxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xxdjOnItemClick.XXDJOnItemClickQX(position);
            }
        });
        // The row-tap listener is likewise replaced on each bind with the current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                xxdjOnItemClick.XXDJOnItemClick(position);
            }
        });

        return convertView;
    }



    class ViewHold {
        //图标/标题/价格/取消/确定/时间/状态
        private ImageView ddItemIcon;
        private TextView ddItemTittle;
        private TextView ddItemPrice;
        private TextView ddItemQuxiao;
        private TextView ddItemQueding;
        private TextView ddItemTime;
        private TextView ddItemState;

        /**
         * Looks up all seven child views once per inflated row; an id missing from item_xxdj
         * leaves that field null.
         */
        public ViewHold(View convertView) {
            ddItemIcon = convertView.findViewById(R.id.xxdj_item_icon);
            ddItemTittle = convertView.findViewById(R.id.xxdj_item_tittle);
            ddItemPrice = convertView.findViewById(R.id.xxdj_item_price);
            ddItemQuxiao = convertView.findViewById(R.id.xxdj_item_quxiao);
            ddItemQueding = convertView.findViewById(R.id.xxdj_item_queding);
            ddItemTime = convertView.findViewById(R.id.xxdj_item_time);
            ddItemState = convertView.findViewById(R.id.xxdj_item_state);
        }
    }
}
