/*
 * Supplies one TextView tag per TagInfo for a tag layout. It renders each entry's text and reports
 * the list index as the item id.
 */
package com.telribex.reginet.yizhangb.pro.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.pro.shop.entity.TagInfo;

import java.util.List;

/**
 * 规格值标签适配器 for a FlowTagLayout: one tag per value.
 */
public class ProperyTagAdapter extends BaseAdapter {

    private Context mContext;
    private List<TagInfo> mDataList;

    /**
     * The list is kept by reference, not copied, and must be non-null because getCount calls
     * size() on it. Later changes to the caller's list show up only after the layout asks the
     * adapter again.
     */
    public ProperyTagAdapter(Context context, List<TagInfo> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new tag view on every call without using convertView. Passing null as the
        // parent means the root layout_ attributes in tag_item are not applied, so the containing
        // layout decides the tag's size.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv = view.findViewById(R.id.tv_tag);
        tv.setText(mDataList.get(position).getText());
        return view;
    }
}
