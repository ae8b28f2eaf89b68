/*
 * Full-screen WebView showing the page whose address comes in the intent's "url" extra. initView
 * turns on JavaScript, DOM storage and zoom, turns off file access and caching, then loads the
 * page. Its client keeps http and https links inside the WebView and hands other schemes to the
 * system. Both the on-screen back image and the hardware back key step back through WebView
 * history, closing the activity only when no history remains.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.unicom.tianmaxing.R;

public class YQ_Details_Activity extends BaseActivity {

    private ImageView back_img;
    private WebView yq_details;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yq_details_activity);
        Intent intent = getIntent();
        // url stays null when no "url" extra was supplied.
        if (intent != null) {
            url = intent.getStringExtra("url");
        }
        back_img = findViewById(R.id.back_img);
        yq_details = findViewById(R.id.yq_details);
        initView();
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yq_details.canGoBack()) {
                    yq_details.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    private void initView() {
        WebSettings settings = yq_details.getSettings();
        settings.setJavaScriptEnabled(true);// 设置支持Javascript
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过Javascript打开新窗口
        settings.setUseWideViewPort(true);// 将图片调整到适合webview的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 支持内容重新布局
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false); // 不允许访问本地文件
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setBuiltInZoomControls(true); // 启用内置缩放
        settings.setSupportZoom(true); // 支持缩放
        // LOAD_NO_CACHE makes every load fetch from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadWithOverviewMode(true);
        yq_details.loadUrl(url);
        yq_details.setWebChromeClient(new WebChromeClient());
        yq_details.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A hit test with an empty extra or UNKNOWN_TYPE means the navigation did not come
                // from a tapped element, so it is logged as a redirect; the URL handling below is
                // the same either way.
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // 重定向时记录日志
                if (TextUtils.isEmpty(hitTestResult.getExtra()) || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    Log.e("重定向", "重定向: " + hitTestResult.getType() + " && EXTRA（）" + hitTestResult.getExtra() + "------");
                    Log.e("重定向", "GetURL: " + webView.getUrl() + "\ngetOriginalUrl()" + webView.getOriginalUrl());
                    Log.d("重定向", "URL: " + url);
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    webView.loadUrl(url);
                    // Returning false leaves the WebView to treat the link as its own navigation.
                    return false;
                }
                // Non-web schemes go to whichever app handles ACTION_VIEW. If none does, the
                // exception is printed and the link is still consumed by returning true.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
    }

    //实体按键的监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here; other keys keep their default behaviour.
        if (keyCode != KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
        if (yq_details.canGoBack()) {
            yq_details.goBack();
            return true;
        } else {
            finish();
        }
        // The back key is always reported as consumed, whether it stepped back in history or
        // finished the activity.
        return true;
    }


}
