/*
 * Shows category search results as rows of picture, name, price and description in the search_item
 * layout.
 */
package com.telribex.reginet.yizhangb.program.home.search.adapter;

import android.text.TextUtils;

import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.program.base.adapter.BaseRVAdapter;
import com.telribex.reginet.yizhangb.program.home.search.entity.SearchCategoryResultJson;

import java.util.List;

public class SearchCategoryItemAdapter extends BaseRVAdapter {
    public SearchCategoryItemAdapter(List<SearchCategoryResultJson.DataBean> list) {
        super(list, R.layout.search_item);
    }

    @Override
    protected void onBind(MyViewHolder viewHolder, int position) {
        SearchCategoryResultJson.DataBean bean = (SearchCategoryResultJson.DataBean) mList.get(position);
        // A null entry in the list leaves its row unbound.
        if (bean != null) {
            String image_url = bean.getImage_url();
            // An empty image URL leaves the picture view untouched instead of loading it.
            if (!TextUtils.isEmpty(image_url)) {
                viewHolder.setImage(R.id.more_item_pic, image_url);
            }
            viewHolder.setText(R.id.more_item_tittle, bean.getName());
            // The price is shown after a yuan sign, so a price of 12.5 reads ¥12.5.
            viewHolder.setText(R.id.more_item_price, "¥" + bean.getPrice());
            viewHolder.setText(R.id.more_item_content, bean.getDesc());
        }
    }
}
