/*
 * Binds CarListJson rows into item_car_list: the plate number, the colour and a default-car
 * checkbox. It sends three kinds of tap (checkbox, edit label, whole row) to a CarListItemListener
 * by position. The listener owns every reaction, and the adapter itself changes no data.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.firstPage.entity.CarListJson;
import com.telribex.reginet.yizhangb.pro.firstPage.myinterface.CarListItemListener;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;

import java.util.List;

/**
 * 车辆列表: number and colour of each car, a default mark and an edit button.
 */
public class CarListAdapter extends BaseRVAdapter {

    private CarListItemListener listener;

    public CarListAdapter(CarListItemListener listener) {
        super(R.layout.item_car_list);
        this.listener = listener;
    }

    /**
     * Hands the list to the base class's setList.
     */
    public void setData(List<CarListJson.DataBean> list) {
        setList(list);
    }

    @Override
    protected void onBind(MyViewHolder viewHolder, final int position) {
        // The list must hold CarListJson.DataBean items, or this cast throws.
        CarListJson.DataBean bean = (CarListJson.DataBean) mList.get(position);
        viewHolder.setText(R.id.tv_car_number, bean.getCar_number());
        viewHolder.setText(R.id.tv_car_color, bean.getCar_color());
        ((CheckBox) viewHolder.findView(R.id.cb_car_default)).setChecked(bean.isDefault_car());
        // The tap only reports the position; whatever the checkbox now shows, the stored
        // default_car value changes only if the listener updates it and rebinds.
        viewHolder.findView(R.id.cb_car_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time, so after items move, rows must be
                // rebound for these callbacks to stay correct.
                listener.itemDefaultCar(v, position);
            }
        });
        // The edit label gets its own callback, separate from the row tap.
        viewHolder.findView(R.id.tv_car_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemEditCar(v, position);
            }
        });
        // A tap anywhere else on the row reaches itemClick.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.itemClick(v, position);
            }
        });
    }
}
