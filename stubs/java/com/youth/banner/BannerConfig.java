/* Stand-in for the Banner library (com.youth.banner 1.4.x): only what this app calls. */
package com.youth.banner;

public class BannerConfig {

    /** Indicator styles for Banner.setBannerStyle. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;

    /** Indicator positions for Banner.setIndicatorGravity. */
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
