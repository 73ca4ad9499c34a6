/*
 * Sets the process-wide CookieManager's cookie acceptance and the given WebView's third-party
 * cookie acceptance to the same value.
 */
package com.lanvovel.helyat;

import android.webkit.CookieManager;
import android.webkit.WebView;

// Code module with WebView helpers.
public class xtender {
    public static void setAcceptCookie(WebView webView, boolean accept) {
        CookieManager.getInstance().setAcceptCookie(accept);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, accept);
    }
}
