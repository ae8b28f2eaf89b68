/*
 * Guesses whether the device is rooted by looking for a file named su in a fixed list of common
 * directories, stopping at the first hit.
 */
package com.unicom.tianmaxing.utils;

import java.io.File;

/**
 * 描述：检查手机是否已被ROOT
 */
public class CheckRoot {

    /**
     * su程序所在的常见目录
     */
    private static final String[] SU_PATHS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sbin/",
            "/vendor/bin/", "/su/bin/", "/system/bin/.ext/", "/system/usr/we-need-root/"};

    /**
     * @return 任一常见目录下有su程序时为true
     */
    public static boolean checkGetRootAuth() {
        for (String path : SU_PATHS) {
            // Only existence is tested, not whether the file can be run; for example, a file at
            // /system/xbin/su alone gives true.
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
