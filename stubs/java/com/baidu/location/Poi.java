/* Stand-in for the Baidu Location SDK (com.baidu.location): a place near the fix. */
package com.baidu.location;

public class Poi {
    String id, name, addr;
    double rank;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getRank() {
        return rank;
    }

    public String getAddr() {
        return addr;
    }
}
