/*
 * Supplies tag views for a list of PageIndicatorJson entries and tracks one selected position.
 * Each view shows the entry's text and carries the entry as its tag. isSelect clears every entry's
 * select flag, then marks the chosen entry and records its index, and isSelectedPosition compares
 * against that index.
 */
package com.telribex.reginet.yizhangb.program.shop.shopselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.shop.shopselector.interfaces.ShopSelectedPositionInterface;
import com.telribex.reginet.yizhangb.view.pageindicator.PageIndicatorJson;

import java.util.List;

import rx.Observable;
import rx.Observer;

/**
 * ================================================
 * 适配器
 * ================================================
 */


public class ShopSelectorItemAdapter extends BaseAdapter implements ShopSelectedPositionInterface {
    private List<PageIndicatorJson> mDataList;
    private Context mContext;
    /**
     * The value -1 means nothing has been selected yet, so isSelectedPosition returns false for
     * every position until isSelect is called.
     */
    private int mSelectedPosition = -1;

    public ShopSelectorItemAdapter(Context context, List<PageIndicatorJson> data) {
        this.mContext = context;
        this.mDataList = data;
    }

    @Override
    public int getCount() {
        // A null list is treated as empty rather than failing.
        return mDataList == null ? 0 : mDataList.size();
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
        // A new view is inflated on every call, and convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item, null);
        TextView tv = view.findViewById(R.id.tv_tag);
        PageIndicatorJson entity = mDataList.get(position);
        tv.setText(entity.getText());
        view.setTag(entity);
        return view;
    }

    public void isSelect(int selected){
        // The flags are cleared first so that at most one entry stays marked after the call.
        Observable.from(mDataList).subscribe(new Observer<PageIndicatorJson>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {

            }
            @Override
            public void onNext(PageIndicatorJson pageIndicatorJson) {
                pageIndicatorJson.setSelect(false);
            }
        });
        // An index outside the list throws here after all flags were already cleared, which leaves
        // no entry marked.
        mDataList.get(selected).setSelect(true);
        mSelectedPosition = selected;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Reports only the position last marked through isSelect as selected.
        return position == mSelectedPosition;
    }
}
