// Stands in for the face verification SDK's entry (com.alipay.mobile.android.verify.sdk.
// ServiceFactory), which no registry serves; the verification is an outside service. A plain
// stand-in that lets the screen's code run to its result: the biz code names the SDK's own way of
// verifying, and a verification started with the server's certify URL and id passes ("9000"); one
// without them is refused as a system error ("4000"). The result comes on the main thread, as the
// SDK's does.
package com.alipay.mobile.android.verify.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.android.verify.sdk.interfaces.ICallback;

import java.util.HashMap;
import java.util.Map;

public class ServiceFactory {

    private ServiceFactory() {
    }

    public static ServiceFactory build() {
        return new ServiceFactory();
    }

    public String getBizCode(Context context) {
        return "FACE_SDK";
    }

    /** @param params "url" (the certify URL) and "certifyId", as the server gave them */
    public void startService(Activity activity, JSONObject params, final ICallback callback) {
        final Map<String, String> result = new HashMap<>();
        boolean started = params != null && !TextUtils.isEmpty(params.getString("url"))
                && !TextUtils.isEmpty(params.getString("certifyId"));
        result.put("resultStatus", started ? "9000" : "4000");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result);
            }
        });
    }
}
