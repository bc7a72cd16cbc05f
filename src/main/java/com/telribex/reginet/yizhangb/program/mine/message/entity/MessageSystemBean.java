/*
 * Holds the Gson-parsed list of system notifications; each entry binds itself into an
 * item_mine_message_notify row for a multi-item adapter.
 */
package com.telribex.reginet.yizhangb.program.mine.message.entity;

import com.telribex.reginet.yizhangb.R;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Reply of IMSystem: system notifications. */
public class MessageSystemBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements IMultiItem {

        private String push_type;
        private String data_id;
        private String title;
        private String image_url;
        /**
         * Nested object whose alert text becomes the row's body; it may be absent, and convert
         * handles that case.
         */
        private JsonDataBean jsonData;

        public String getPush_type() {
            return push_type;
        }

        public String getData_id() {
            return data_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImage_url() {
            return image_url;
        }

        public JsonDataBean getJsonData() {
            return jsonData;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_mine_message_notify;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }

        /**
         * Fills only the title and the alert text; when jsonData is null the body is set to an
         * empty string, so a reused row does not keep the previous row's text.
         */
        @Override
        public void convert(BaseViewHolder holder) {
            holder.setText(R.id.tv_message_title, title);
            holder.setText(R.id.tv_message_content, jsonData == null ? "" : jsonData.getAlert());
        }

        public static class JsonDataBean {

            private String data_id;
            private String alert;

            public String getData_id() {
                return data_id;
            }

            public String getAlert() {
                return alert;
            }
        }
    }
}
