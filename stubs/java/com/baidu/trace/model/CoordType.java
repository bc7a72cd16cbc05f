/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): coordinate systems. */
package com.baidu.trace.model;

public enum CoordType {
    bd09ll
}
