/*
 * Shows service search results in the same search_item row layout, reading ServiceBean entries
 * from mList; only the layout is passed at construction.
 */
package com.telribex.reginet.yizhangb.program.home.search.adapter;

import android.text.TextUtils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.home.search.entity.SearchServiceJson;

public class SearchMoreAdapter extends BaseRVAdapter {

    public SearchMoreAdapter() {
        super(R.layout.search_item);
    }

    @Override
    protected void onBind(MyViewHolder viewHolder, int position) {
        SearchServiceJson.DataBean.ServiceBean bean = (SearchServiceJson.DataBean.ServiceBean) mList.get(position);
        if (bean != null) {
            String image_url = bean.getImage_url();
            // Picture loading is skipped for an empty URL, and the price gets a ¥ prefix, as in
            // the category results adapter.
            if (!TextUtils.isEmpty(image_url)) {
                viewHolder.setImage(R.id.more_item_pic, image_url);
            }
            viewHolder.setText(R.id.more_item_tittle, bean.getName());
            viewHolder.setText(R.id.more_item_price, "¥" + bean.getPrice());
            viewHolder.setText(R.id.more_item_content, bean.getDesc());
        }
    }
}
