package com.unicom.centre.market.utils;

/**
 * 描述：状态栏：透明、深色文字（同基础库的StatusBarUtil）
 */
public class StatusBarUtil extends com.chinaunicomlib.base.utils.StatusBarUtil {
}
