/* Stand-in for the Baidu Location SDK (com.baidu.location): the abstract-class form of the location callback. */
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
