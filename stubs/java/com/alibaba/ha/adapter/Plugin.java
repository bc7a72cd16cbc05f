/* Stand-in for the Aliyun HA adapter (com.alibaba.ha.adapter): the plugins this app names. */
package com.alibaba.ha.adapter;

public enum Plugin {
    crashreporter, apm
}
