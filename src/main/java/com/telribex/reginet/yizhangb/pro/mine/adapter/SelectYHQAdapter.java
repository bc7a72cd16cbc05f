/*
 * Binds a list of usable coupons to list rows, reusing each row's views through a holder stored as
 * the view tag. For every row getView fills in the title, expiry time and service name. It then
 * picks the price text, the tag text and which of two unit labels to show from the coupon's type
 * string. Tapping anywhere on a row passes its position to the callback's SC method, an index into
 * the same list given to the constructor.
 */
package com.telribex.reginet.yizhangb.pro.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.mine.entity.CanUseCouponjson;
import com.telribex.reginet.yizhangb.pro.mine.myinterface.WDYHQCallBackListener;
import com.telribex.reginet.yizhangb.utils.LogUtils;

import java.util.List;

/*
    选择优惠券页面的适配器
 */

public class SelectYHQAdapter extends BaseAdapter {

    /**
     * Kept by reference, and getCount and getItem read it directly, so a change to the list shows
     * only after the adapter is notified.
     */
    private List<CanUseCouponjson.DataBean> datas;
    /**
     * Overwritten on every getView call, so it ends up holding the last row bound; the click
     * listener uses position instead.
     */
    private CanUseCouponjson.DataBean bean;
    private Context context;
    private LayoutInflater layoutInflater;
    private WDYHQCallBackListener wdyhqCallBackListener;

    //优惠券适配器内部类
    class ViewHold {
        private TextView tv_zhe;
        private TextView wdYuanCode;
        private TextView wdyhqItemCategory;
        private TextView wdyyItemPrice;
        private TextView wdyyItemTittle;
        private TextView wdyyItemTime;
        private TextView wdyyItemDo;
        private TextView wdyhqItemTag;

        public ViewHold(View converView) {
            tv_zhe = converView.findViewById(R.id.tv_zhe);
            wdYuanCode = converView.findViewById(R.id.tv_yuan_code);
            wdyhqItemCategory = converView.findViewById(R.id.wdyhq_item_category);
            wdyyItemPrice = converView.findViewById(R.id.wdyhq_item_price);
            wdyyItemTittle = converView.findViewById(R.id.wdyhq_item_title);
            wdyyItemTime = converView.findViewById(R.id.wdyhq_item_time);
            wdyyItemDo = converView.findViewById(R.id.wdyhq_item_use);
            wdyhqItemTag = converView.findViewById(R.id.wdyhq_itemtag);
        }
    }

    //构造方法，传入context，list的数据，WDYHQCallBackListener接口
    public SelectYHQAdapter(Context context, List<CanUseCouponjson.DataBean> datas, WDYHQCallBackListener wdyhqCallBackListener) {
        this.context = context;
        this.datas = datas;
        layoutInflater = LayoutInflater.from(context);
        this.wdyhqCallBackListener = wdyhqCallBackListener;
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
        // A null convertView means there is no row to reuse, so one is inflated and gets a new
        // holder as its tag; otherwise that tag is read back.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_wdyhq0, parent, false);
            //创建内部类，获得控件布局
            viewHold = new ViewHold(convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        //取出bean
        bean = datas.get(position);
        //设置标题
        viewHold.wdyyItemTittle.setText(bean.getTitle());
        //设置到期时间
        viewHold.wdyyItemTime.setText("到期时间：" + bean.getExpire_time());
        //优惠项目 没有优惠前缀
        viewHold.wdyhqItemCategory.setText(bean.getService_name());
        //设置价格 和 用法
        if ("满减".equals(bean.getType())) {
            viewHold.wdYuanCode.setVisibility(View.VISIBLE);
            viewHold.tv_zhe.setVisibility(View.GONE);
            viewHold.wdyyItemPrice.setText(bean.getPrice() + "");
            // Only a condition price of exactly "0" gets the 无门槛 tag; a value such as "100" shows
            // as 满100元可用.
            if ("0".equals(bean.getCondition_price())) {
                viewHold.wdyhqItemTag.setText("无门槛");
            } else {
                viewHold.wdyhqItemTag.setText("满" + bean.getCondition_price() + "元可用");
            }
        } else if ("折扣".equals(bean.getType())) {
            // The percent is parsed and multiplied by ten, so "0.8" shows as 8.0; non-numeric text
            // makes parseFloat throw.
            viewHold.wdyyItemPrice.setText((Float.parseFloat(bean.getPercent())) * 10 + "");
            viewHold.wdyhqItemTag.setText("折扣券");
            viewHold.wdYuanCode.setVisibility(View.GONE);
            viewHold.tv_zhe.setVisibility(View.VISIBLE);

        } else if ("到店".equals(bean.getType())) {
            viewHold.wdyyItemPrice.setText(bean.getPrice() + "");
            viewHold.wdyhqItemTag.setText("到店使用");
            viewHold.wdYuanCode.setVisibility(View.VISIBLE);
            viewHold.tv_zhe.setVisibility(View.GONE);
        } else if ("无门槛".equals(bean.getType())) {
            viewHold.wdYuanCode.setVisibility(View.VISIBLE);
            viewHold.tv_zhe.setVisibility(View.GONE);
            viewHold.wdyyItemPrice.setText(bean.getPrice() + "");
            viewHold.wdyhqItemTag.setText("无门槛券");
        } else {
            // An unknown type only logs, so the price, tag and unit views keep what a reused row
            // last showed.
            LogUtils.e("错误的优惠券类型~~~");
        }
        // Set again on each bind so a recycled row reports its current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wdyhqCallBackListener.WDYHQConCallBackListenerSC(position);
            }
        });
        return convertView;
    }
}
