/*
 * List reply whose items render themselves in item_service_talk_about rows, each showing its text,
 * a labelled score and its creation time.
 */
package com.telribex.reginet.yizhangb.program.home.service.entity;

import com.telribex.reginet.yizhangb.R;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class TalkAboutListJson {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IMultiItem {
        private String text;
        /**
         * score has no getter; only convert reads it.
         */
        private String score;
        private String create_time;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCreate_time() {
            return create_time;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_service_talk_about;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * The score gets the "评分：" prefix by string concatenation, so a missing score shows as
         * "评分：null"; text and create_time are set as they are.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_talk_about_item_text, text);
            holder.setText(R.id.tv_talk_about_item_score, "评分：" + score);
            holder.setText(R.id.tv_talk_about_item_time, create_time);
        }
    }
}
