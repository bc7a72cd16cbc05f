/*
 * Holds the member info reply: the membership price, the draw flag is_draw, the membership end
 * time, the user's name and avatar, and a list of benefit icons. Only IconBean has behaviour. As
 * an IMultiItem it supplies its own row layout and binds its title and image. As a Parcelable it
 * can travel inside an Intent or a Bundle.
 */
package com.telribex.reginet.yizhangb.program.mine.vip.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.telribex.reginet.yizhangb.R;
import com.telribex.reginet.yizhangb.myapp.MyApp;

import java.util.List;

import xyz.zpayh.adapter.BaseViewHolder;
import xyz.zpayh.adapter.IMultiItem;

/** Member info: price, state, user and benefit icons. */
public class VipNewInfoJson {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String vip_price;
        private String is_draw;
        private VipBean vip;
        private InfoBean info;
        private List<IconBean> icon;

        public String getVip_price() {
            return vip_price;
        }

        public String getIs_draw() {
            return is_draw;
        }

        public VipBean getVip() {
            return vip;
        }

        public InfoBean getInfo() {
            return info;
        }

        public List<IconBean> getIcon() {
            return icon;
        }

        public static class VipBean {

            private String end_time;

            public String getEnd_time() {
                return end_time;
            }
        }

        public static class InfoBean {

            private String username;
            private String image;

            public String getUsername() {
                return username;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * The image field has no getter, so outside code sees it only through convert and through
         * parceling.
         */
        public static class IconBean implements IMultiItem, Parcelable {

            private String title;
            private String message;
            private String image;

            public String getTitle() {
                return title;
            }

            public String getMessage() {
                return message;
            }

            /**
             * Reads title, message and image in the same order that writeToParcel writes them. A
             * new field must be added at the same position in both methods, or the values land in
             * the wrong fields.
             */
            public static final Creator<IconBean> CREATOR = new Creator<IconBean>() {
                @Override
                public IconBean createFromParcel(Parcel in) {
                    IconBean bean = new IconBean();
                    bean.title = in.readString();
                    bean.message = in.readString();
                    bean.image = in.readString();
                    return bean;
                }

                @Override
                public IconBean[] newArray(int size) {
                    return new IconBean[size];
                }
            };

            @Override
            public int describeContents() {
                // Returns 0 because the bean holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(title);
                dest.writeString(message);
                dest.writeString(image);
            }

            @Override
            public int getLayoutRes() {
                return R.layout.daohang_item;
            }

            @Override
            public int getSpanSize() {
                return 0;
            }

            @Override
            public void convert(BaseViewHolder holder) {
                // message is carried and parceled but not drawn in the row; only the title and the
                // icon appear.
                holder.setText(R.id.daohang_tittle, title);
                ImageView icon = holder.find(R.id.daohang_icon);
                // Glide is bound to the application context, so the load is not tied to any one
                // screen's lifecycle.
                Glide.with(MyApp.getInstance()).load(image).into(icon);
            }
        }
    }
}
