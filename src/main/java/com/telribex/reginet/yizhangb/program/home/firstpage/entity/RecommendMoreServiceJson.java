/*
 * Holds a response whose data object carries two service lists, a recommended one and a "more"
 * one, on top of whatever BaseBeen holds. The fields are plain get/set pairs, and each stays null
 * until it is set.
 */
package com.telribex.reginet.yizhangb.program.home.firstpage.entity;

import com.telribex.reginet.yizhangb.program.base.entity.BaseBeen;

import java.util.List;

public class RecommendMoreServiceJson extends BaseBeen {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<RecommendServiceJson> recommend;
        private List<MoreServiceJson> more;

        public List<RecommendServiceJson> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendServiceJson> recommend) {
            this.recommend = recommend;
        }

        public List<MoreServiceJson> getMore() {
            return more;
        }

        public void setMore(List<MoreServiceJson> more) {
            this.more = more;
        }

    }
}
