package com.unicom.centre.market.been;

/**
 * 描述：应用授权码接口的返回
 */
public class CodeBeen {
}
