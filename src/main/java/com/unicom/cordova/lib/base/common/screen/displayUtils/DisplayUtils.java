/*
 * Converts between dp, sp and pixels using the Context's display metrics, and returns the default
 * display, behind a lazily built singleton. Each conversion adds 0.5 before the int cast so that
 * positive results round to nearest, e.g. 7 dp at density 1.5 is 10.5, plus 0.5 is 11, giving 11.
 */
package com.unicom.cordova.lib.base.common.screen.displayUtils;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import com.unicom.cordova.lib.base.common.screen.DisplayInterface;

/**
 * 描述：屏幕单位换算，基于 DisplayMetrics 的 density / scaledDensity，结果 +0.5f 后取整（四舍五入）
 */
public class DisplayUtils implements DisplayInterface {

    private DisplayUtils() {
    }

    private static class Inner {
        private static final DisplayUtils instance = new DisplayUtils();
    }

    /**
     * 描述：单例 获取DisplayUtils实例
     */
    public static DisplayUtils getInstance() {
        return Inner.instance;
    }

    /**
     * 描述：dp 转 px
     */
    @Override
    public int dip2px(Context context, float dpValue) {
        // Negative values round toward zero instead: −2 dp at density 1.3 is −2.6, plus 0.5 is
        // −2.1, cast to −2.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 描述：px 转 dp
     */
    @Override
    public int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 描述：获取默认显示屏（WindowManager.getDefaultDisplay）
     */
    @Override
    public Display getDisplay(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay();
    }

    /**
     * 描述：px 转 sp（含字体缩放）
     */
    @Override
    public int px2sp(Context context, float pxValue) {
        // scaledDensity includes the user's font scale, so enlarged system fonts give fewer sp for
        // the same pixels.
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * 描述：sp 转 px（含字体缩放）
     */
    @Override
    public int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
