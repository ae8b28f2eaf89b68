/*
 * Shows a web page inside a WebView under a title bar, with the address and title taken from the
 * launching intent's "url" and "name" extras. initData finds the views and sets up the WebView,
 * then installs a client that keeps http links in the page and hands other schemes to the system,
 * and finally starts the load. A loading flag is set in onPageStarted and cleared in
 * onPageFinished, and it changes how links are routed. The title-bar back button and the hardware
 * back key both step back through page history before closing, and the lifecycle methods pause,
 * resume and destroy the WebView along with the activity.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.utils.TranslucentStatusUtil;

public class DangyuanActivity extends BaseActivity {

    private LinearLayout titleBar;
    private TextView ivExit;
    private WebView gsWeb;


    /**
     * True from onPageStarted until onPageFinished; while it is set, shouldOverrideUrlLoading
     * leaves navigation to the WebView itself.
     */
    private boolean mIsPageLoading;
    private PowerManager.WakeLock wakeLock;
    private int result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dangyuan);
        initData();
    }

    private void initData() {

        titleBar = findViewById(R.id.ll_title_bar);
        TranslucentStatusUtil.initState(this, titleBar);
        ImageView ivBack = findViewById(R.id.back_img);
        ivExit = findViewById(R.id.iv_exit);
        TextView tvTitle = findViewById(R.id.title_tv);
        gsWeb = findViewById(R.id.gs_web);


        Intent intent = getIntent();
        // May be null when the extra is missing; it goes straight to loadUrl at the end of this
        // method.
        String url = intent.getStringExtra("url");
        tvTitle.setText(intent.getStringExtra("name"));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps through page history first, so the button closes the activity only from
                // the first page.
                if (gsWeb.canGoBack()) {
                    gsWeb.goBack();
                } else {
                    finish();
                }
            }
        });
        ivExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the activity at once, whatever the page history holds.
                finish();
            }
        });

        WebSettings ws = gsWeb.getSettings();

        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDisplayZoomControls(false);  //隐藏webview缩放按钮
        ws.setAllowFileAccess(true); // 允许访问文件
        // File access stays on, but pages loaded from file URLs cannot read other files or content
        // from other origins.
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setBuiltInZoomControls(true); // 设置显示缩放按钮
        ws.setSupportZoom(true); // 支持缩放
        ws.setLoadWithOverviewMode(true);
        ws.setDomStorageEnabled(true); //开启dom
        gsWeb.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        gsWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 页面加载中时交给WebView自行处理
                if (mIsPageLoading) return false;
                // Both http and https addresses match this prefix and load inside this WebView.
                if (url != null && url.startsWith("http")) {
                    view.loadUrl(url);
                    return true;
                }

                // Any other scheme, for example tel:12345, goes to the system as a VIEW intent;
                // the browsable category and the cleared component and selector limit the match to
                // activities that accept links from a browser.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                mIsPageLoading = true;

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mIsPageLoading = false;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });

        gsWeb.loadUrl(url);

    }

    @Override
    public void onPause() {
        super.onPause();
        gsWeb.onPause();
        // pauseTimers affects every WebView in the process, so onResume must call resumeTimers or
        // pages stay frozen.
        gsWeb.pauseTimers();

    }

    @Override
    public void onResume() {
        super.onResume();

        gsWeb.resumeTimers();
        gsWeb.onResume();
    }


    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy and the field is set to null, so no
        // WebView call may come after this point.
        gsWeb.destroy();
        gsWeb = null;
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && gsWeb.canGoBack()) {
            gsWeb.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }


}
