/* Stand-in for the Umeng Share SDK (com.umeng.socialize 6.x): the keys are taken and not used, as no platform client exists. */
package com.umeng.socialize;

public class PlatformConfig {
    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
