// Stand-in for the WebViewExtras library (stubs/, see README): the page's B4A.CallSub raises a sub of the module.
package uk.co.martinpearman.b4a.webviewextras;

import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import anywheresoftware.b4a.BA;

public class WebViewExtras {
    public static void addJavascriptInterface(BA ba, WebView webView, String name) {
        webView.addJavascriptInterface(new Bridge(ba), name);
    }

    // No chrome events are raised here: the event name is "" in every call.
    public static void addWebChromeClient(BA ba, WebView webView, String eventName) {
        webView.setWebChromeClient(new WebChromeClient());
    }

    public static void executeJavascript(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }

    public static class Bridge {
        private final BA ba;

        Bridge(BA ba) {
            this.ba = ba;
        }

        // The page calls from its own thread: with callUIThread the sub runs later on the main thread.
        @JavascriptInterface
        public String CallSub(String sub, boolean callUIThread, String arg) {
            if (callUIThread) {
                BA.handler.post(() -> ba.raiseEvent(null, sub, arg));
                return null;
            }
            return String.valueOf(ba.raiseEvent(null, sub, arg));
        }
    }
}
