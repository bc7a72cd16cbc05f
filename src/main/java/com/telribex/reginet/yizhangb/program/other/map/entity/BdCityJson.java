/*
 * Holds the reply of a reverse geocoding request that turns coordinates into a place. It keeps
 * only the formatted address and the province, city and district, under result.
 */
package com.telribex.reginet.yizhangb.program.other.map.entity;

/**
 * 百度逆地理编码（经纬度 → 省市区）的返回结果
 */
public class BdCityJson {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        /**
         * Field names follow the reply's own keys, such as formatted_address.
         */
        private String formatted_address;
        private AddressComponentBean addressComponent;

        public String getFormatted_address() {
            return formatted_address;
        }

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        /**
         * Province, city and district as separate strings.
         */
        public static class AddressComponentBean {
            private String province;
            private String city;
            private String district;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }
        }
    }
}
