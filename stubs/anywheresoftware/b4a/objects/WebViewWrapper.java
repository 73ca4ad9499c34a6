// Stand-in for the B4A runtime's WebViewWrapper (stubs/, see README): links stay in the view, a loaded page
// raises <event>_pagefinished, and LoadHtml shows a page whose relative links reach the assets.
package anywheresoftware.b4a.objects;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import anywheresoftware.b4a.BA;

public class WebViewWrapper extends ViewWrapper<WebView> {
    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName, new WebView(ba.context));
    }

    @Override
    public void innerInitialize(BA ba, String eventName, WebView view) {
        super.innerInitialize(ba, eventName, view);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView v, String url) {
                ba.raiseEvent(v, WebViewWrapper.this.eventName + "_pagefinished", url);
            }
        });
    }

    public void setZoomEnabled(boolean enabled) {
        getObject().getSettings().setSupportZoom(enabled);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getObject().getSettings().setJavaScriptEnabled(enabled);
    }

    public void LoadHtml(String html) {
        getObject().loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
