/*
 * Holds one static IWXAPI reference for any code in the process.
 */
package com.unicom.centre.market.utils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 描述：微信接口对象，由微信回调页设置后共用
 */
public class WechatShareManager {

    public static IWXAPI mWXApi;
}
