/*
 * Opens a market app and throttles repeated clicks. jumpApp uses the installed package's launch
 * intent when one exists. Otherwise it builds a web address from the entry path,
 * MarketManager.baseUrl, params and type, and opens it in WebAppActivity; both paths launch
 * through start. isFastClick keeps one static timestamp that every caller shares.
 */
package com.unicom.centre.market.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.unicom.centre.market.activity.WebAppActivity;
import com.unicom.centre.market.been.Clients;

/**
 * 描述：打开应用广场里的应用，防止重复点击
 */
public class Utils {

    /**
     * 两次有效点击的最小间隔，毫秒
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 打开应用：已安装的应用包直接启动，否则在WebAppActivity中打开其入口页面
     */
    public static void jumpApp(Context context, Clients clients) {
        jumpApp(context, clients, null, null);
    }

    /**
     * 打开应用，params（如"id=1&step=2"）与type作为参数接在入口页面地址后
     */
    public static void jumpApp(Context context, Clients clients, String params, String type) {
        if (!TextUtils.isEmpty(clients.getPackageName())) {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(clients.getPackageName());
            if (launch != null) {
                if (!TextUtils.isEmpty(params)) {
                    launch.putExtra("params", params);
                }
                start(context, launch);
                return;
            }
        }
        String url = clients.getEntryUrlApp();
        // "/close"或空为已下架、未上线的应用
        if (TextUtils.isEmpty(url) || "/close".equals(url)) {
            Toast.makeText(context, "应用开发中", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!url.startsWith("http")) {
            // Anything not starting with "http" (which also covers https) is joined to baseUrl
            // without its leading slash, e.g. "/a/index.html" becomes baseUrl + "a/index.html".
            url = MarketManager.baseUrl + (url.startsWith("/") ? url.substring(1) : url);
        }
        if (!TextUtils.isEmpty(params)) {
            // Adds "?" for the first query part and "&" after that, e.g. "a.html" with params
            // "id=1" and type "2" gives "a.html?id=1&type=2".
            url += (url.contains("?") ? "&" : "?") + params;
        }
        if (!TextUtils.isEmpty(type)) {
            url += (url.contains("?") ? "&" : "?") + "type=" + type;
        }
        Intent intent = new Intent(context, WebAppActivity.class);
        intent.putExtra("name", clients.getName());
        intent.putExtra("url", url);
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // A non-Activity context has no task to launch into, and Android refuses startActivity
        // from it without FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * @return 距上次有效点击已超过1秒时为true（本次点击有效）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Rejected clicks leave lastClickTime unchanged, e.g. clicks at 10000, 10400 and 11100 ms
        // return true, false, true, and the third is measured from 10000.
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
