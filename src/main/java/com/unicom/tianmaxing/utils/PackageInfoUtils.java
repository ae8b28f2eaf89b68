/*
 * Reads this app's own versionName from the package manager.
 */
package com.unicom.tianmaxing.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 描述：本应用的包信息
 */
public class PackageInfoUtils {

    /**
     * @return 版本名（清单中的versionName），读取失败时为""
     */
    public static String getPackageVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // The checked exception must be caught even for the app's own package; in that case
            // the stack trace is printed and callers get an empty string.
            return "";
        }
    }
}
