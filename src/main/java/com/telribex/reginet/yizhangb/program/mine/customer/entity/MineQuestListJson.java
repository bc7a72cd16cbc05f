/*
 * Gson target for the common-questions reply. Its QuestBean items also act as IMultiItem rows, so
 * the parsed list can go straight into that library's adapter.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.entity;

import com.telribex.reginet.yizhangb.R;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Reply of GetQuestionList: the common questions. */
public class MineQuestListJson {

    private List<QuestBean> data;

    public List<QuestBean> getData() {
        return data;
    }

    public static class QuestBean implements IMultiItem {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Every question uses the same row layout. convert binds only the title, so the id is
         * carried but not shown.
         */
        @Override
        public int getLayoutRes() {
            return R.layout.item_mine_quest;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_quest_title, title);
        }
    }
}
