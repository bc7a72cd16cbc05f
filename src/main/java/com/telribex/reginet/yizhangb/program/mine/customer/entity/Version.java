/*
 * Gson target for the version check. MineSettingActivity compares data.version_code with the
 * installed version name and, when they differ, hands this DataBean to the update dialog.
 */
package com.telribex.reginet.yizhangb.program.mine.customer.entity;

/** Reply of the version check. */
public class Version {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String version_code;
        private String description;

        public String getVersion_code() {
            return version_code;
        }

        public String getDescription() {
            return description;
        }
    }
}
