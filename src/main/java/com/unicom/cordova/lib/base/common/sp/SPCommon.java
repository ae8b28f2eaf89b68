package com.unicom.cordova.lib.base.common.sp;

import com.unicom.cordova.lib.base.common.sp.spUtils.SPUtils;

/**
 * 描述：SharedPreferences公共实现类接口
 *
 */
public class SPCommon {

    /**
     * 描述：单例 获取SPInterface实现类(SPUtils)实例
     *
     * @return SPInterface 实现类(SPUtils)实例
     */
    public static SPInterface getCommom() {
        // Uses the preferences file that SPUtils picks by default.
        return SPUtils.getInstance();
    }

    /**
     * 描述：单例 相同文件名 获取SPInterface实现类(SPUtils)实例
     *
     * @param spName sp文件名
     */
    public static SPInterface getCommom(String spName) {
        // Use this when keys must live in a named preferences file instead of the default one.
        return SPUtils.getInstance(spName);
    }

}
