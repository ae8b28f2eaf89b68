/*
 * Hands out the string helper as a StringInterface; it is StringUtils' holder instance, built on
 * first use and shared by all callers.
 */
package com.unicom.cordova.lib.base.common.string;

import com.unicom.cordova.lib.base.common.string.stringUtils.StringUtils;

/**
 * 描述：String相关操作公共实现类
 *
 */
public class StringCommon {

    /**
     * 描述：单例 获取StringInterface实现类(StringUtils)实例
     *
     * @return StringInterface 实现类(StringUtils)实例
     */
    public static StringInterface getCommom() {
        return StringUtils.getInstance();
    }

}
