/* Stand-in for the Baidu Trace (Yingyan) SDK (com.baidu.trace 3.x): a message pushed by the trace server. */
package com.baidu.trace.model;

public class PushMessage {
}
