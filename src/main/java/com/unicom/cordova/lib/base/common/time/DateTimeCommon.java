/*
 * Returns the ToolDateTime instance through DateTimeInterface, giving callers one entry point for
 * date formatting and parsing helpers.
 */
package com.unicom.cordova.lib.base.common.time;

import com.unicom.cordova.lib.base.common.time.toolDateTime.ToolDateTime;

/**
 * 描述：时间相关操作公共实现类
 *
 */
public class DateTimeCommon {

    /**
     * 描述：单例 获取DateTimeInterface实现类(ToolDateTime)实例
     *
     * @return DateTimeInterface 实现类(ToolDateTime)实例
     */
    public static DateTimeInterface getCommom() {
        return ToolDateTime.getInstance();
    }

}
