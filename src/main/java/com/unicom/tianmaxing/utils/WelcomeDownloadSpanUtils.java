/*
 * Clickable text span: a tap starts Home_Tab_WebView with the span's name and url as the "name"
 * and "url" extras. The Context is held for the span's lifetime, and since no new-task flag is
 * added, it needs to be an Activity for startActivity to work.
 */
package com.unicom.tianmaxing.utils;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.unicom.tianmaxing.ui.activity.Home_Tab_WebView;

/**
 * 描述：可点击的文字（如《用户协议》），点击后在网页中打开对应页面，页面标题为该文字
 */
public class WelcomeDownloadSpanUtils extends ClickableSpan {
    private String name;
    private Context context;
    private String url;

    public WelcomeDownloadSpanUtils(String name, Context context, String url) {
        this.name = name;
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(context, Home_Tab_WebView.class);
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
