/*
 * Shows a short toast through the Application from BaseApplication, so callers need no Context, as
 * long as BaseApplication.onCreate has run.
 */
package com.chinaunicomlib.base.utils;

import android.widget.Toast;

import com.chinaunicomlib.base.base.BaseApplication;

/**
 * 描述：Toast工具类
 */
public class ToastUtils {

    public static void showShort(String message) {
        Toast.makeText(BaseApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
