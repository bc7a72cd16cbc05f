/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): a query for the entities (tracked devices) of a service. */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.CoordType;

public class EntityListRequest {
    long serviceId;
    int pageIndex;
    int pageSize;
    int tag;
    FilterCondition filterCondition;
    CoordType coordTypeOutput;

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public void setFilterCondition(FilterCondition filterCondition) {
        this.filterCondition = filterCondition;
    }

    public void setCoordTypeOutput(CoordType coordTypeOutput) {
        this.coordTypeOutput = coordTypeOutput;
    }
}
