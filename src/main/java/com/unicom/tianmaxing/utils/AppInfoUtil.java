/*
 * Tells whether another app is installed by asking the package manager for that package's info.
 */
package com.unicom.tianmaxing.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 描述：其他应用的安装情况
 */
public class AppInfoUtil {

    /**
     * @return 包名为packageName的应用已安装时为true
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            // The lookup either returns info or throws NameNotFoundException, so the exception is
            // the sign of absence and maps to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
