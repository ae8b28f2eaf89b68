/*
 * Opens a Cordova web container whose title and start page both come from intent extras.
 */
package com.unicom.centre.market.activity;

import android.os.Bundle;
import android.text.TextUtils;

import org.apache.cordova.CordovaActivity;

/**
 * 描述：Web应用容器（Cordova）：标题为extra "name"，加载extra "url"的页面
 */
public class WebAppActivity extends CordovaActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("name");
        String url = getIntent().getStringExtra("url");
        // A missing or empty name keeps the default title; a missing or empty url means no page is
        // loaded.
        if (!TextUtils.isEmpty(name)) {
            setTitle(name);
        }
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }
}
