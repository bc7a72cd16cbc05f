/*
 * Holds two-level data under data: named categories, each with its list of services (id, name and
 * price strings). A category and its services are Parcelable, so a category can go into an Intent
 * or Bundle in one piece. writeToParcel and each CREATOR must handle the fields in the same order,
 * or values land in the wrong fields on reading.
 */
package com.telribex.reginet.yizhangb.pro.firstPage.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** 二级分类及其服务 (左侧分类, 右侧服务); a category is handed to the right-hand list as a Parcelable. */
public class SecondBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Parcelable {

        private String name;
        private List<ServiceListBean> service_list;

        /**
         * Reads name and then the service list, which is the order writeToParcel writes them.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                DataBean bean = new DataBean();
                bean.name = in.readString();
                // A null service_list written by writeTypedList is read back as null, not as an
                // empty list.
                bean.service_list = in.createTypedArrayList(ServiceListBean.CREATOR);
                return bean;
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getName() {
            return name;
        }

        public List<ServiceListBean> getService_list() {
            return service_list;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            // Each service is written through its own writeToParcel and rebuilt by
            // ServiceListBean.CREATOR.
            dest.writeTypedList(service_list);
        }

        public static class ServiceListBean implements Parcelable {

            private String id;
            private String name;
            private String price;

            /**
             * Reads id, name and price in exactly the order they are written.
             */
            public static final Creator<ServiceListBean> CREATOR = new Creator<ServiceListBean>() {
                @Override
                public ServiceListBean createFromParcel(Parcel in) {
                    ServiceListBean bean = new ServiceListBean();
                    bean.id = in.readString();
                    bean.name = in.readString();
                    bean.price = in.readString();
                    return bean;
                }

                @Override
                public ServiceListBean[] newArray(int size) {
                    return new ServiceListBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Changing this order, or adding a field, needs the same change in CREATOR.
                dest.writeString(id);
                dest.writeString(name);
                dest.writeString(price);
            }
        }
    }
}
