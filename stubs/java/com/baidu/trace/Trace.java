/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): the tracked service and entity. */
package com.baidu.trace;

public class Trace {
    final long serviceId;
    final String entityName;
    final boolean isNeedObjectStorage;

    public Trace(long serviceId, String entityName, boolean isNeedObjectStorage) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.isNeedObjectStorage = isNeedObjectStorage;
    }
}
