/*
 * Feeds an AutoCompleteTextView with place suggestions. setList swaps in a new list and refreshes.
 * The filter does not narrow the list: it returns the current list unchanged and only tells the
 * view whether it now has rows. Choosing a row puts the suggestion's key into the text field.
 */
package com.telribex.reginet.yizhangb.program.other.map.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.telribex.reginet.yizhangb.R;

import java.util.List;

/**
 * 地点搜索建议下拉列表: shows each suggestion's keyword and its city and district. The list is
 * filled from the Baidu suggestion search, so the filter keeps every entry.
 */
public class AddressPoiAdapter extends BaseAdapter implements Filterable {

    private Context mContext;
    private List<SuggestionResult.SuggestionInfo> mList;

    public AddressPoiAdapter(Context context, List<SuggestionResult.SuggestionInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<SuggestionResult.SuggestionInfo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null-safe, unlike getItem and getView, which assume the list is set.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when the list has no view to recycle.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_address_poi, parent, false);
        }
        SuggestionResult.SuggestionInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_poi_name)).setText(info.key);
        ((TextView) convertView.findViewById(R.id.tv_poi_address)).setText(info.city + info.district);
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = mList;
                results.count = getCount();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // With no rows the data is marked invalid so the dropdown closes instead of
                // showing stale rows.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // The text placed in the input field when a suggestion is chosen.
                return ((SuggestionResult.SuggestionInfo) resultValue).key;
            }
        };
    }
}
