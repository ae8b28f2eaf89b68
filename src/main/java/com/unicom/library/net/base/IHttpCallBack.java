/*
 * Callback pair that XHttpClient calls with a request's text result or its error.
 */
package com.unicom.library.net.base;

/**
 * 描述：网络请求回调，在主线程回调
 */
public interface IHttpCallBack {

    void onSuccess(String result);

    void onFail(Throwable throwable);
}
