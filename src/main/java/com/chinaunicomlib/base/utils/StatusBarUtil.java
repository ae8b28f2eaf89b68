/*
 * Two static helpers change an activity's window: setTransparent lets content draw beneath a clear
 * status bar, and setStatusBarDarkTheme toggles dark status icons; each branches on API level.
 */
package com.chinaunicomlib.base.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 描述：状态栏：透明（页面画到状态栏下）与状态栏文字颜色
 */
public class StatusBarUtil {

    /**
     * 状态栏透明，页面内容从屏幕顶端开始
     */
    public static void setTransparent(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent flag would lay a tinted overlay under the bar and override the color
            // set below, so it is removed first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // ORs into the current flags so other system UI flags stay; LAYOUT_FULLSCREEN places
            // content under the status bar and LAYOUT_STABLE keeps the insets steady.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before Lollipop a window cannot set its status bar color, so a translucent bar is
            // used instead.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * @param dark true：浅色背景上用深色的状态栏文字与图标；false：浅色文字
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        // The light status bar flag exists from API 23 only; on older levels the call changes
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clears only the light-bar bit, leaving every other flag as it was.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        }
    }
}
