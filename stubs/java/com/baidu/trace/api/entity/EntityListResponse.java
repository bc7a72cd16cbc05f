/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): the entities found by a list query. */
package com.baidu.trace.api.entity;

import com.baidu.trace.model.BaseResponse;

import java.util.List;

public class EntityListResponse extends BaseResponse {
    private final List<EntityInfo> entities;

    public EntityListResponse(int status, String message, List<EntityInfo> entities) {
        super(status, message);
        this.entities = entities;
    }

    /** Null when none was found. */
    public List<EntityInfo> getEntities() {
        return entities;
    }
}
