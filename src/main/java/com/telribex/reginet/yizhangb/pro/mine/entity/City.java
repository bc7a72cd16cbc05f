/*
 * A three-level region tree: each instance holds a name and its CityBean list, and each CityBean
 * holds a name and a list of area names.
 */
package com.telribex.reginet.yizhangb.pro.mine.entity;

import java.util.List;

/** 省份及其城市、区县 (from the bundled region file). */
public class City {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {

        private String name;
        /**
         * Plain area names, with no nested objects.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }

    }

}
