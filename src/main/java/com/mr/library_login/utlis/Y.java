package com.mr.library_login.utlis;

import android.content.Context;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Short forms of the xUtils requests the log-in screens send, and the checks they share.
 */
public class Y {

    /**
     * Posts the params; the callback gets the response body as a String.
     */
    public static <T> void post(RequestParams params, MyCommonCall<T> callback) {
        x.http().post(params, callback);
    }

    /**
     * Sends the params as a GET request; the callback gets the response body as a String.
     */
    public static <T> void get(RequestParams params, MyCommonCall<T> callback) {
        x.http().get(params, callback);
    }

    /**
     * Sends the log-in token as the header "Authorization: Bearer token".
     */
    public static void addHeader(RequestParams params, String token) {
        params.addHeader("Authorization", "Bearer " + token);
    }

    /**
     * Posts the params as multipart/form-data, for file parameters such as an uploaded avatar.
     */
    public static <T> void postFile(RequestParams params, MyCommonCall<T> callback) {
        params.setMultipart(true);
        x.http().post(params, callback);
    }

    /**
     * True when the response's "code" is 0, the server's success code.
     */
    public static boolean postSuccress(String result) {
        return Integer.valueOf(0).equals(JSON.parseObject(result).getInteger("code"));
    }

    /**
     * A password is 6 to 16 letters and digits with at least one of each, e.g. "abc123".
     */
    public static boolean isPassword(String password) {
        return password.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
    }

    /**
     * A mainland China mobile number: 11 digits starting with 13 to 19, e.g. "13800000000".
     */
    public static boolean isChinaPhoneLegal(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    private static long lastClickTime;

    /**
     * Guards against double taps: true when the last allowed tap was at least a second ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /**
     * True when running as the city app itself (package com.unicom.tianmaxing), whose screens show
     * its own titles and texts.
     */
    public static boolean pageNameTMX(Context context) {
        return "com.unicom.tianmaxing".equals(context.getPackageName());
    }

    /**
     * Callback that only has to implement onSuccess; error, cancel and finish do nothing unless
     * overridden.
     */
    public abstract static class MyCommonCall<T> implements Callback.CommonCallback<T> {

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
