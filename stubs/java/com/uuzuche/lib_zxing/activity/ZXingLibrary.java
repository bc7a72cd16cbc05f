/* Stand-in for the zxing-library (com.uuzuche.lib_zxing): only what this app calls. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /**
     * The library keeps the screen size here for its own scanning screen, which this app does not
     * use (it only makes codes with CodeUtils), so there is nothing to keep.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
