/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): answer to a distance query. */
package com.baidu.trace.api.track;

import com.baidu.trace.model.BaseResponse;

public class DistanceResponse extends BaseResponse {
    public DistanceResponse(int status, String message) {
        super(status, message);
    }
}
