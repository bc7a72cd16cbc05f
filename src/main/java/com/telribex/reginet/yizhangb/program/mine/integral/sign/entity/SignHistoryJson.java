/*
 * Holds a parsed points-history response: a code, a message and a list of entries. Each DataBean
 * entry is an IMultiItem that fills its own item_integral_detailed row. convert maps type codes
 * "1" to "6" to fixed labels. It adds a "+" before the value for the earning codes and leaves
 * codes 4 and 5 unprefixed. Any other code is labelled by whether its value is negative.
 */
package com.telribex.reginet.yizhangb.program.mine.integral.sign.entity;

import android.text.TextUtils;

import com.telribex.reginet.yizhangb.R;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

public class SignHistoryJson {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements IMultiItem {

        private String type;
        private String time;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public void convert(BaseViewHolder holder) {
            // String concatenation turns a null time into the text "null" instead of failing.
            holder.setText(R.id.tv_time, "" + time);
            if ("1".equals(type)) {
                holder.setText(R.id.tv_type, "签到");
                holder.setText(R.id.tv_value, "+" + value);
            } else if ("2".equals(type)) {
                holder.setText(R.id.tv_type, "分享");
                holder.setText(R.id.tv_value, "+" + value);
            } else if ("3".equals(type)) {
                holder.setText(R.id.tv_type, "充值");
                holder.setText(R.id.tv_value, "+" + value);
            } else if ("4".equals(type)) {
                holder.setText(R.id.tv_type, "积分消费");
                // Spending types show value exactly as received, with no sign added.
                holder.setText(R.id.tv_value, "" + value);
            } else if ("5".equals(type)) {
                holder.setText(R.id.tv_type, "积分抽奖");
                holder.setText(R.id.tv_value, "" + value);
            }else if ("6".equals(type)) {
                holder.setText(R.id.tv_type, "评价");
                holder.setText(R.id.tv_value, "+" + value);
            }  else {
                // An empty or null value leaves tv_type and tv_value unset for this row.
                if (!TextUtils.isEmpty(value)) {
                    // parseDouble throws on a non-numeric value. For example, "-20" shows 消费 with
                    // "-20", while "0" counts as gained and shows "+0".
                    if (Double.parseDouble(value) >= 0) {
                        holder.setText(R.id.tv_type, "获取");
                        holder.setText(R.id.tv_value, "+" + value);
                    } else {
                        holder.setText(R.id.tv_type, "消费");
                        holder.setText(R.id.tv_value, "" + value);
                    }
                }
            }

        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_integral_detailed;
        }

        @Override
        public int getSpanSize() {
            return 0;
        }
    }
}
