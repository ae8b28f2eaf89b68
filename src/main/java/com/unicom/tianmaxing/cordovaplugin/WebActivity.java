/*
 * Shows a web page opened by a plugin: the intent extras supply the URL to load and the title
 * text, and flag is only logged. JavaScript and DOM storage are enabled. A plain WebViewClient
 * keeps link navigation inside this WebView. The back button steps back through the WebView
 * history before it closes the activity.
 */
package com.unicom.tianmaxing.cordovaplugin;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.BaseActivity;

/**
 * 描述：插件打开的网页：标题为extra "title"，加载extra "url"；extra "flag"为页面来源（"2"、"5"、"6"、"url"）
 */
public class WebActivity extends BaseActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plugin_web);
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        String flag = getIntent().getStringExtra("flag");
        Log.d("WebActivity", "flag:" + flag + " url:" + url);

        ((TextView) findViewById(R.id.title_text)).setText(title);
        // The listener reads webView only when clicked, which happens after the field is assigned
        // below.
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
