// Stand-in for JsWebView's ProgressBarWebView (com.tamic.jswebview, a JS-bridge web view that no
// registry serves): a BridgeWebView under a thin loading bar, with the bridge's handler calls.
package com.tamic.jswebview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tamic.jswebview.browse.BridgeWebView;
import com.tamic.jswebview.browse.JsWeb.JavaCallHandler;
import com.tamic.jswebview.browse.JsWeb.JsHandler;

import java.util.ArrayList;

public class ProgressBarWebView extends FrameLayout {

    private final BridgeWebView webView;
    private final ProgressBar progressBar;

    public ProgressBarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BridgeWebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (3 * getResources().getDisplayMetrics().density)));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public BridgeWebView getWebView() {
        return webView;
    }

    public void registerHandlers(ArrayList<String> handlerNames, JsHandler handler) {
        for (String name : handlerNames) {
            webView.registerHandler(name, handler);
        }
    }

    public void callHandler(String handlerName, String data, JavaCallHandler handler) {
        webView.callHandler(handlerName, data, handler);
    }
}
