/*
 * Gives callers the screen helper through the DisplayInterface type, so dp, px and sp conversions
 * work without naming DisplayUtils.
 */
package com.unicom.cordova.lib.base.common.screen;

import com.unicom.cordova.lib.base.common.screen.displayUtils.DisplayUtils;

/**
 * 描述：屏幕UI相关公共实现类
 *
 */
public class DisplayCommon {

    /**
     * 描述：单例 获取DisplayInterface实现类(DisplayUtils)实例
     *
     * @return DisplayInterface 实现类(DisplayUtils)实例
     */
    public static DisplayInterface getCommom() {
        return DisplayUtils.getInstance();
    }
}
