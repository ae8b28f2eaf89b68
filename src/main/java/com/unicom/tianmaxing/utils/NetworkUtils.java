/*
 * Reports whether the active network is a connected Wi-Fi link, using the connectivity service.
 */
package com.unicom.tianmaxing.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 描述：网络状态
 */
public class NetworkUtils {

    /**
     * @return 当前连接的网络是WiFi时为true
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the info is null, which counts as not Wi-Fi; mobile data or a
        // Wi-Fi link not yet connected also give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
