/*
 * Sends form-encoded POST requests and query-string GET requests through xUtils, and passes each
 * outcome to an IHttpCallBack. Both request methods first use request to build RequestParams
 * carrying the headers. They then add params as body or query parameters and hand a CallBack
 * adapter to x.http(). The adapter passes on only success text and errors: cancellation and
 * completion produce no call, so a cancelled request reaches the caller neither as success nor as
 * failure. Callers reach the single shared instance through get().
 */
package com.unicom.library.net.base;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Collections;
import java.util.Map;

/**
 * 描述：基于xUtils的网络请求：POST以表单提交参数，GET以查询串提交参数，结果在主线程回调
 */
public class XHttpClient {

    private static final XHttpClient instance = new XHttpClient();

    private XHttpClient() {
    }

    public static XHttpClient get() {
        return instance;
    }

    /**
     * Delegates with an empty header map, so request adds no headers.
     */
    public void doPost(String url, String tag, Map<String, String> params, IHttpCallBack callBack) {
        doPost(url, tag, Collections.<String, String>emptyMap(), params, callBack);
    }

    /**
     * Each entry in params becomes a form body field. The params map must be non-null, because its
     * entries are iterated directly.
     */
    public void doPost(String url, String tag, Map<String, String> headers, Map<String, String> params, IHttpCallBack callBack) {
        RequestParams requestParams = request(url, headers);
        for (Map.Entry<String, String> param : params.entrySet()) {
            requestParams.addBodyParameter(param.getKey(), param.getValue());
        }
        x.http().post(requestParams, new CallBack(callBack));
    }

    /**
     * Each entry in params is appended to the URL as a query parameter instead of a body field.
     */
    public void doGet(String url, String tag, Map<String, String> headers, Map<String, String> params, IHttpCallBack callBack) {
        RequestParams requestParams = request(url, headers);
        for (Map.Entry<String, String> param : params.entrySet()) {
            requestParams.addQueryStringParameter(param.getKey(), param.getValue());
        }
        x.http().get(requestParams, new CallBack(callBack));
    }

    /**
     * Builds RequestParams for url and adds each header. An empty map yields a request with no
     * headers.
     */
    private static RequestParams request(String url, Map<String, String> headers) {
        RequestParams requestParams = new RequestParams(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            requestParams.addHeader(header.getKey(), header.getValue());
        }
        return requestParams;
    }

    /**
     * Adapts xUtils' CommonCallback to IHttpCallBack, so callers never depend on xUtils types.
     */
    private static class CallBack implements Callback.CommonCallback<String> {
        private final IHttpCallBack callBack;

        CallBack(IHttpCallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void onSuccess(String result) {
            callBack.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            callBack.onFail(ex);
        }

        /**
         * No call reaches the IHttpCallBack on cancel or on finish.
         */
        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
