/*
 * Shows a list of cars in a plain ListView row, one line per car, built from the plate number,
 * brand and colour.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.pro.firstPage.entity.Car;

import java.util.List;

/**
 * 车辆选择列表: one line per car, "车牌号-品牌-颜色".
 */
public class CarAdapter extends BaseAdapter {

    private Context context;
    private List<Car.DataBean> list;

    public CarAdapter(Context context, List<Car.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Throws if the list passed to the constructor was null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the car's own id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; the platform simple_list_item_1
            // layout has a TextView as its root, which is why the view is cast directly below.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Example: number "A1", brand "B" and colour "red" give "A1-B-red"; a null field prints as
        // "null".
        Car.DataBean car = list.get(position);
        ((TextView) convertView).setText(car.getCar_number() + "-" + car.getBrand() + "-" + car.getCar_color());
        return convertView;
    }
}
