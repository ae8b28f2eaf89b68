// Stand-in for JsWebView's BridgeWebView (com.tamic.jswebview, a JS-bridge web view that no
// registry serves): a WebView whose page calls the app's registered handlers through the
// "WebViewJavascriptBridgeNative" interface (callHandler(name, data, callbackId), answered with
// WebViewJavascriptBridge._handleResponseFromNative) and whose app calls the page's handlers
// (WebViewJavascriptBridge._handleMessageFromNative; the page answers with response(callbackId,
// data)). Calls reach the app on the main thread.
package com.tamic.jswebview.browse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    private final Map<String, JsHandler> handlers = new HashMap<>();
    private final Map<String, String> pendingCalls = new HashMap<>();
    private final Map<String, JavaCallHandler> pendingHandlers = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private int nextCallbackId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub injects no script into the page. The library's web view client loads its
        // bridge script into each page once loading finishes. Here, the page itself must define
        // WebViewJavascriptBridge, with _handleMessageFromNative and _handleResponseFromNative, or
        // the app's calls reach nothing.
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), "WebViewJavascriptBridgeNative");
    }

    public void registerHandler(String handlerName, JsHandler handler) {
        handlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, String data, JavaCallHandler handler) {
        String callbackId = "java_cb_" + (++nextCallbackId);
        pendingCalls.put(callbackId, handlerName);
        pendingHandlers.put(callbackId, handler);
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            message.put("callbackId", callbackId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");");
    }

    private class NativeSide {

        @JavascriptInterface
        public void callHandler(final String handlerName, final String data, final String callbackId) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    JsHandler handler = handlers.get(handlerName);
                    if (handler == null) {
                        return;
                    }
                    handler.OnHandler(handlerName, data, new CallBackFunction() {
                        @Override
                        public void onCallBack(String reply) {
                            loadUrl("javascript:WebViewJavascriptBridge._handleResponseFromNative("
                                    + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply) + ");");
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void response(final String callbackId, final String data) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    String name = pendingCalls.remove(callbackId);
                    JavaCallHandler handler = pendingHandlers.remove(callbackId);
                    if (handler != null) {
                        handler.OnHandler(name, data);
                    }
                }
            });
        }
    }
}
