/* Stand-in for the Banner library (com.youth.banner 1.4.x): only what this app calls. */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
