package com.unicom.centre.market.utils;

import android.app.Application;
import android.content.Context;

/**
 * 描述：应用广场配置：服务地址与当前登录用户
 */
public class MarketManager {

    /**
     * 服务地址，以"/"结尾
     */
    public static String baseUrl;

    private static String token;
    private static String userId;

    public static void init(Application application, Context context, String url) {
        baseUrl = url;
    }

    public static void setUserInfo(String userToken, String user) {
        token = userToken;
        userId = user;
    }

    public static String getToken() {
        return token;
    }

    public static String getUserId() {
        return userId;
    }
}
