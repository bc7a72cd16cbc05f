/*
 * Adapter for a ListView of points of interest. Each row uses the same layout as the address
 * suggestions, filled with the place's name and address. setList replaces the list and redraws.
 */
package com.telribex.reginet.yizhangb.program.other.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.telribex.reginet.yizhangb.R;

import java.util.List;

/**
 * 周边地点列表: one row per POI with its name and address.
 */
public class CarCleanLvPoiAdapter extends BaseAdapter {

    private Context mContext;
    private List<PoiInfo> mList;

    public CarCleanLvPoiAdapter(Context context, List<PoiInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<PoiInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list shows as empty; getItem and getView are reached only when the count is above
        // zero.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no recycled row to reuse.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_poi, parent, false);
        }
        PoiInfo poiInfo = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_poi_name)).setText(poiInfo.name);
        ((TextView) convertView.findViewById(R.id.tv_poi_address)).setText(poiInfo.address);
        return convertView;
    }
}
