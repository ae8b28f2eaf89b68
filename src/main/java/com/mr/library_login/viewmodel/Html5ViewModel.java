/*
 * Shows a web page in the bound WebView, using the address and title passed as the intent extras
 * "Url" and "name". The constructor reads both extras and sets the title. It then installs a
 * WebViewClient through seWebview and loads the page last, so link handling is in place for the
 * first load. That client sends tel: links to the system and loads other links in the same
 * WebView. setWebSettings holds further WebView options, a handler for new windows and a
 * JavaScript bridge.
 */
package com.mr.library_login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.chinaunicomlib.base.base.BaseApplication;
import com.chinaunicomlib.base.base.BaseViewModel;
import com.mr.library_login.databinding.ActivityHtml5Binding;
import com.mr.library_login.model.ITitleBarModel;

public class Html5ViewModel extends BaseViewModel implements ITitleBarModel {

    private TitleBarModel titleBarModel;
    private ActivityHtml5Binding binding;
    private WebView webView;
    private WebSettings webSettings;
    public Html5ViewModel(Application application) {
        super(application);
    }
    public Html5ViewModel(Activity activity, ActivityHtml5Binding binding) {
        this(BaseApplication.getInstance());
        this.activity = activity;
        this.binding = binding;
        titleBarModel = new TitleBarModel(this);
        String Url = activity.getIntent().getStringExtra("Url");
        String name = activity.getIntent().getStringExtra("name");
        titleBarModel.setTitleName(name);
        webView = binding.wvWebview;
        webSettings  =webView.getSettings();
        // The client is installed before loadUrl so that the first page already goes through
        // shouldOverrideUrlLoading.
        seWebview(webView);
        webView.loadUrl(Url);
    }
    @Override
    public void onClickTitleGoback(View view) {
        activity.finish();
    }
    /**
     * The title bar's right button has no action on this screen.
     */
    @Override
    public void onClickTitleRigtht(View view) {

    }
    public TitleBarModel getTitleBarModel() {
        return titleBarModel;
    }
    public void setTitleBarModel(TitleBarModel titleBarModel) {
        this.titleBarModel = titleBarModel;
    }


    public void username(View view){
        Log.e("==========", "username: ==============");
    }

    private  void seWebview(WebView webView) {
        // Passing true clears disk files as well as the memory cache, so the page is fetched fresh
        // each time this screen opens.
        webView.clearCache(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书校验失败时不继续加载
                handler.cancel();
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If startActivity throws, for example when no app handles the intent,
                    // returning false lets the WebView try the URL itself.
                    return false;
                }
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
    }

    /**
     * Configures wide viewport, overview mode, DOM storage and database storage, no caching, and
     * no saved passwords. It also sets a chrome client for window.open and exposes the bridge
     * object to page scripts.
     */
    void setWebSettings() {

        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check; NEVER_ALLOW
            // blocks http resources on https pages.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSavePassword(false);
        webView.setWebChromeClient(new WebChromeClient() {

            //多窗口的问题
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg)
            {
                WebView newWebView = new WebView(activity);
                newWebView.setWebViewClient(new WebViewClient()
                {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url)
                    {
                        webView.loadUrl(url);
                        return false;
                    }
                });
                // The WebView is handed back through the transport in resultMsg, and sending the
                // message completes the window creation; returning true confirms that a window was
                // supplied.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // Page scripts reach the bridge as AndroidH5, and only its methods marked
        // @JavascriptInterface can be called.
        webView.addJavascriptInterface(new AndroidH5(), "AndroidH5");
    }

    private class AndroidH5{
        @JavascriptInterface
        public void openSupportZoom() {

        }
    }
}
