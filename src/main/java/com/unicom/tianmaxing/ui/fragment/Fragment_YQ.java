/*
 * Shows one fixed web page in a WebView with JavaScript, DOM storage and zoom enabled. Every link
 * the page navigates to opens in YQ_Details_Activity instead of loading in this view.
 */
package com.unicom.tianmaxing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.activity.YQ_Details_Activity;

public class Fragment_YQ extends Fragment {
    private WebView wb_yq;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.activity_menu_yq, null);
        wb_yq = v.findViewById(R.id.wb_yq);
        initView();
        return v;
    }

    private void initView() {
        WebSettings webSettings = wb_yq.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放。大视图模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//和setUseWideViewPort(true)一起解决网页自适应问题
        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setBuiltInZoomControls(true); //设置支持缩放
        webSettings.setSupportZoom(true);
        // Every load skips the cache and goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLoadWithOverviewMode(true);
        wb_yq.loadUrl("https://news.qq.com/zt2020/page/feiyan.htm");
        // Returning true stops the WebView from loading the URL itself. The URL is passed to the
        // detail activity as the "url" extra.
        wb_yq.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(getActivity(), YQ_Details_Activity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }
        });
    }

}
