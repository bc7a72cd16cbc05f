/* Stand-in for the Umeng Share SDK (com.umeng.socialize 6.x): only the platforms this app names. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA
}
