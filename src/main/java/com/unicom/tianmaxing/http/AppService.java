/*
 * Keeps one shared AppService, created by the nested Inner holder class the first time getInstance
 * reads it.
 */
package com.unicom.tianmaxing.http;

/**
 * 对APP具体业务处理请求
 */

public class AppService {

    private static final String TAG = "AppService";

    //获取单例
    public static AppService getInstance() {
        return Inner.instance;
    }

    private AppService() {
    }

    //单例对象
    private static class Inner {
        private static final AppService instance = new AppService();
    }
}
