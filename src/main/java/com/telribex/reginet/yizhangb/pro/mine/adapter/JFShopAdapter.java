/*
 * Shows goods that can be exchanged for points in a ListView. Each row binds the title, price,
 * count, a Glide-loaded image and a VIP badge. The exchange button reports the row position to an
 * optional listener and shows a toast asking the user to choose an address. Tapping the image
 * opens WebViewActivity with the item's id, image, title and a fixed tag. Rows are reused through
 * a ViewHold stored in each view's tag.
 */
package com.telribex.reginet.yizhangb.pro.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.entity.JFShopEntity;
import com.telribex.reginet.yizhangb.program.other.web.ui.WebViewActivity;
import com.telribex.reginet.yizhangb.utils.LogUtils;
import com.telribex.reginet.yizhangb.utils.ToastUtil;

import java.util.List;

//积分兑换 商品
public class JFShopAdapter extends BaseAdapter {
    /**
     * The context is used to inflate rows, load images, show toasts and start the detail activity.
     */
    private Context context;
    private List<JFShopEntity.DataBean> datas;
    private LayoutInflater layoutInflater;
    private Handler handler;

    public interface JFShopAdapterGoodsClickLinstener {
        void choose(int pos);
    }

    /**
     * Optional listener; while it is null, the exchange button does nothing.
     */
    private JFShopAdapterGoodsClickLinstener linstener;

    public void setJFShopAdapterClickLinstener(JFShopAdapterGoodsClickLinstener linstener) {
        this.linstener = linstener;
    }

    public JFShopAdapter(Context context, List<JFShopEntity.DataBean> datas, Handler handler) {
        this.context = context;
        this.datas = datas;
        this.handler = handler;
        layoutInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_jfshop, parent, false);
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }

        final JFShopEntity.DataBean bean = datas.get(position);
        viewHold.tvName.setText(bean.getTitle());
        viewHold.tvIntegral.setText(bean.getPrice());
        viewHold.tvNums.setText(bean.getNum());
        // Glide loads the image asynchronously into the reused ImageView, scaled with fitCenter.
        Glide.with(context).load(bean.getImage_url()).fitCenter().into(viewHold.ivIcon);
        String fit_vip = bean.getFit_vip();
        // Only the exact string "1" shows the badge. The null check comes first so that a missing
        // value hides it instead of throwing.
        if (fit_vip != null && fit_vip.equals("1")) {
            viewHold.iv_vip.setVisibility(View.VISIBLE);
        } else {
            // GONE is set explicitly because a reused row may still show the badge from an earlier
            // item.
            viewHold.iv_vip.setVisibility(View.GONE);
        }


        viewHold.bt_dh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linstener != null) {
                    // The toast appears only when a listener is present, and only after choose has
                    // run.
                    linstener.choose(position);
                    ToastUtil.showShort(context, "请选择收货地址");
                }
            }
        });

        viewHold.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item is read again at click time, so it reflects whatever the list holds at
                // that position then.
                JFShopEntity.DataBean dataBean = datas.get(position);
                String id1 = dataBean.getId();
                LogUtils.e("积分 " + id1);
                // The tag string is passed unchanged; the id travels separately as an int extra.
                String tag = "integral_product_desc?id=";
                Intent intent1 = new Intent(context, WebViewActivity.class);
                // Integer.parseInt throws NumberFormatException if the id is null or not numeric,
                // so the item id must be a decimal integer string.
                intent1.putExtra("id", Integer.parseInt(dataBean.getId()));
                intent1.putExtra("pic", dataBean.getImage_url());
                intent1.putExtra("tag", tag);
                intent1.putExtra("title", dataBean.getTitle());
                context.startActivity(intent1);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views; both the exchange button and the VIP badge are TextViews.
     */
    class ViewHold {
        private final TextView tvName;
        private final ImageView ivIcon;
        private final TextView tvIntegral;
        private final TextView tvNums;
        private final TextView bt_dh;
        private final TextView iv_vip;

        public ViewHold(View v) {
            tvName = v.findViewById(R.id.jf_goods_name);
            ivIcon = v.findViewById(R.id.jf_goods_icon);
            tvIntegral = v.findViewById(R.id.jf_goods_intergal);
            tvNums = v.findViewById(R.id.jf_goods_nums);
            bt_dh = v.findViewById(R.id.jf_goods_dh);
            iv_vip = v.findViewById(R.id.jf_goods_vip);
        }
    }
}
