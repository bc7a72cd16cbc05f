/* Stand-in for the Umeng Share SDK (com.umeng.socialize 6.x): only what this app calls. */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
