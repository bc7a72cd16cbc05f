/*
 * Parses the user's owned time cards and lets each card render itself as a multi-type list item
 * that shows its name and remaining uses.
 */
package com.telribex.reginet.yizhangb.program.mine.timecard.entity;

import com.telribex.reginet.yizhangb.R;

import java.io.Serializable;
import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Time cards the user owns. */
public class MineTimeCardPackageJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable, so a card can travel as an intent extra; convert displays only name and count.
     */
    public static class DataBean implements IMultiItem, Serializable {

        private String id;
        private String times_card_id;
        private String name;
        private String price;
        /**
         * Kept as text and shown verbatim, so no numeric check happens here.
         */
        private String count;
        private String rules;
        private String service_names;
        private List<String> regions;

        public String getId() {
            return id;
        }

        public String getTimes_card_id() {
            return times_card_id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getRules() {
            return rules;
        }

        public String getService_names() {
            return service_names;
        }

        public List<String> getRegions() {
            return regions;
        }

        @Override
        public int getLayoutRes() {
            // Every card uses this same row layout.
            return R.layout.item_rv_card_type;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_name, name);
            // For count "3" the row reads 剩余：3次; a missing count prints as null in that spot.
            holder.setText(R.id.tv_time, "剩余：" + count + "次");
        }
    }
}
