/*
 * Declares conversions between dp, px and sp, plus a Display lookup; each call takes a Context,
 * and every conversion returns a whole int.
 */
package com.unicom.cordova.lib.base.common.screen;

import android.content.Context;
import android.view.Display;

/**
 * 描述：屏幕UI相关接口
 *
 */
public interface DisplayInterface {


    int dip2px(Context context, float dpValue);


    int px2dip(Context context, float pxValue);


    Display getDisplay(Context context);


    int px2sp(Context context, float pxValue);


    int sp2px(Context context, float spValue);
}
