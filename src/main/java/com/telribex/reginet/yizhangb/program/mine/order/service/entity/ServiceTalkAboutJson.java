/*
 * Holds the evaluation tags from a server reply, each shown and toggled as one item of a
 * multi-item adapter list. selectedTags then gathers the picked tags into one comma-joined string.
 */
package com.telribex.reginet.yizhangb.program.mine.order.service.entity;

import android.text.TextUtils;

import com.telribex.reginet.yizhangb.R;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Evaluation tags; select marks the ones the user picked. */
public class ServiceTalkAboutJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** The selected tags joined with commas; null when none is selected. */
    public static String selectedTags(List<DataBean> tags) {
        String joined = null;
        for (DataBean tag : tags) {
            if (tag.isSelect()) {
                // The empty check on the running string lets the first pick start it without a
                // leading comma. For tags A (picked), B and C (picked) the loop gives "A", then
                // "A,C".
                joined = TextUtils.isEmpty(joined) ? tag.getTag() : joined + "," + tag.getTag();
            }
        }
        return joined;
    }

    public static class DataBean implements IMultiItem {

        private String tag;
        private boolean select;

        public String getTag() {
            return tag;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_talk_about_tag;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_tag, tag);
            // The tag view's selected flag follows select, so rebinding after setSelect shows the
            // new state.
            holder.find(R.id.tv_tag).setSelected(select);
        }
    }
}
