package com.telribex.reginet.yizhangb.program.other.web.tool;

import android.webkit.WebChromeClient;

/**
 * Chrome client for the app's WebViews; having one set lets pages show JS alert and confirm
 * dialogs.
 */
public class MyWebChromeClient extends WebChromeClient {
}
