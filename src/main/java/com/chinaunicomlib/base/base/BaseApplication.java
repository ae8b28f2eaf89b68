/*
 * Keeps the running Application in a static field set in onCreate; getInstance returns null until
 * onCreate has run.
 */
package com.chinaunicomlib.base.base;

import android.app.Application;

/**
 * 描述：Application基类，保存进程内唯一的Application实例供各模块获取
 */
public class BaseApplication extends Application {

    private static Application sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public static Application getInstance() {
        return sInstance;
    }
}
