/*
 * Binds module service rows into item_moudle_service_list, showing the name, the description, the
 * price per unit, a second city_price figure and an image. Taps on the content area go to a
 * ServiceNowListener by position.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.adapter;

import android.view.View;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.MoudleServiceListJson;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.home.service.interfaces.ServiceNowListener;

import java.util.List;

/**
 * 模块内的服务列表: the shared service row; a tap on the row goes to the listener.
 */
public class MoudleServiceAdapter extends BaseRVAdapter {

    private ServiceNowListener listener;

    public MoudleServiceAdapter(ServiceNowListener listener) {
        super(R.layout.item_moudle_service_list);
        this.listener = listener;
    }

    public void setData(List<MoudleServiceListJson.DataBean> list) {
        // Only swaps the reference held in mList; no notify call is made here, so the rows shown
        // change only when the adapter is next refreshed.
        mList = list;
    }

    @Override
    protected void onBind(MyViewHolder viewHolder, final int position) {
        // The list must hold MoudleServiceListJson.DataBean items, or this cast throws.
        MoudleServiceListJson.DataBean bean = (MoudleServiceListJson.DataBean) mList.get(position);
        viewHolder.setText(R.id.tv_service_item_name, bean.getName());
        viewHolder.setText(R.id.tv_service_item_desc, bean.getDesc1());
        // Price "30" and unit "次" show as "￥30/次".
        viewHolder.setText(R.id.tv_service_item_price, "￥" + bean.getPrice() + "/" + bean.getUnit());
        // city_price is shown with only the currency sign and no unit.
        viewHolder.setText(R.id.tv_service_item_member_price, "￥" + bean.getCity_price());
        viewHolder.setImage(R.id.iv_service_pic, bean.getImgae_url());
        // Only the ll_item_moudle_content container is wired, so taps on other parts of the row do
        // nothing; the position is the one captured at bind time.
        viewHolder.findView(R.id.ll_item_moudle_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }
}
