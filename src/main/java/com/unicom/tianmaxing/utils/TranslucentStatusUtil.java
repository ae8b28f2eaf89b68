package com.unicom.tianmaxing.utils;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

/**
 * Lets the page draw under a translucent status bar and moves the title bar down by the status
 * bar's height, so the title stays readable.
 */
public class TranslucentStatusUtil {

    public static void initState(Activity activity, View titleBar) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
