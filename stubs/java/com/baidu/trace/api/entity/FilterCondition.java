/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): which entities a list query returns. */
package com.baidu.trace.api.entity;

import java.util.Map;

public class FilterCondition {
    long activeTime;
    Map<String, String> columns;

    public void setActiveTime(long activeTime) {
        this.activeTime = activeTime;
    }

    public void setColumns(Map<String, String> columns) {
        this.columns = columns;
    }
}
