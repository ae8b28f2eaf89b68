/*
 * Receives WeChat SDK callbacks and turns a successful WeChat authorization into an app login.
 * onCreate builds the SDK handle, publishes it through WechatShareManager and hands the launch
 * intent to the SDK, which calls back onResp. The authorization code is posted to the login
 * endpoint; state 1 opens profile completion, while state 0 goes to isGrayVersion, which updates
 * local flags and checks the installed version. That check either shows an update dialog on the
 * log-in screen or stores the credentials and calls getCityList, which saves the first city and
 * opens the home screen. The requests keep using this activity as their context after onResp
 * finishes it.
 */
package com.unicom.tianmaxing.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mr.library_login.WXLoginActivity;
import com.mr.library_login.activity.LoginActivity;
import com.mr.library_login.activity.PerfectMessageActivity;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.centre.market.utils.WechatShareManager;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.activity.Home_ViewPager_Activity;
import com.unicom.tianmaxing.ui.activity.WelcomeActivity;
import com.chinaunicomlib.base.base.AppManager;
import com.mr.library_login.bean.Home_CityList_Bean;
import com.mr.library_login.bean.Version_Bean;
import com.mr.library_login.utlis.VersionUtils;
import com.mr.library_login.utlis.Y;
import com.unicom.tianmaxing.utils.upDataDialog;

import org.xutils.http.RequestParams;

public class WXEntryActivity extends WXLoginActivity {

    /**
     * Filled by the version-check response in isGrayVersion and read only inside that callback.
     */
    private Version_Bean grayVersion;
    private Version_Bean maxVersion;
    /**
     * Copied in isGrayVersion; the handler's message 1 uses them, so it only carries real values
     * after that call.
     */
    private String mytoken;
    private String myadmin;

    /**
     * Alias of this, used inside the anonymous callbacks as the Context.
     */
    private WXEntryActivity activity;

    public IWXAPI api;
    private Version_Bean data;

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what) {
                case 1:
                    // Pushes the saved token and account to MarketManager, the same step the
                    // success paths of isGrayVersion take directly.
                    MarketManager.setUserInfo(mytoken,myadmin);

                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        AppManager.getAppManager().addActivity(this);
        api = WXAPIFactory.createWXAPI(this, APP_ID, false);
        // Stored in a static field, so code in WechatShareManager uses this same handle.
        WechatShareManager.mWXApi = api;
        // The SDK parses the launch intent and calls back onReq or onResp on this activity.
        WechatShareManager.mWXApi.handleIntent(getIntent(), this);

    }

    @Override
    public void onReq(BaseReq baseReq) {
    }


    @Override
    public void onResp(BaseResp baseResp) {
        Log.e("============", "onResp OK" + baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only authorization responses start a login; any other successful response type
                // falls through to finish.
                if (baseResp instanceof SendAuth.Resp) {
                    final String code = ((SendAuth.Resp) baseResp).code;
                    Log.i("WXTest", "onResp code received");
                    RequestParams params = new RequestParams(Urls.WXLOGIN);
                    params.addBodyParameter("code", code);
                    Y.post(params, new Y.MyCommonCall<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.e("result", "onSuccess: ================");
                            if (Y.postSuccress(result)) {
                                JSONObject jsonObject = JSON.parseObject(result);
                                // State 0 continues the login with the returned tokens; state 1
                                // sends the open_id to PerfectMessageActivity; other values do
                                // nothing.
                                if (jsonObject.getInteger("state") == 0) {
                                    String user_name = jsonObject.getString("user_name");
                                    String sharedPreferences_account = (String) SharedPreferenceManager.get(activity, "account", "");
                                    // Logging in as an account other than the stored one resets
                                    // ZWDL_STATUS to 0.
                                    if (!sharedPreferences_account.equals(user_name)) {
                                        SharedPreferenceManager.put(activity, "ZWDL_STATUS", 0);
                                    }
                                    //是否灰度版本
                                    isGrayVersion(jsonObject.getString("token"), jsonObject.getString("refresh_token"), user_name, jsonObject.getString("real_name"));
                                } else if (jsonObject.getInteger("state") == 1) {
                                    String openid = jsonObject.getString("open_id");
                                    Intent intent = new Intent(activity, PerfectMessageActivity.class);
                                    intent.putExtra("open_id", openid);
                                    activity.startActivity(intent);
                                }
                            }


                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            Toast.makeText(activity, "请求服务器异常", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                break;
            default:
                Log.i("WXTest", "onResp default errCode " + baseResp.errCode);
                break;
        }
        // Runs as soon as the request is queued. The callbacks still use this activity for toasts
        // and for starting screens; an update dialog goes on the log-in screen, which stays open.
        activity.finish();
    }
    private void isGrayVersion(final String token, final String refresh_token, final String admin, final String username) {
        // Same account: a stored 0 becomes 2 and any other value becomes 1, so repeat logins go 0,
        // 2, 1. A different account always gets 2.
        String sharedPreferences_account = (String) SharedPreferenceManager.get(activity, "account", "");
        if (sharedPreferences_account.equals(admin)){
            int SLSTATUS = (int) SharedPreferenceManager.get(activity, "SLSTATUS", 0);
            if (SLSTATUS == 0){
                SharedPreferenceManager.put(activity, "SLSTATUS", 2);
            }else {
                SharedPreferenceManager.put(activity, "SLSTATUS", 1);
            }
        }else {
            SharedPreferenceManager.put(activity, "SLSTATUS", 2);
        }

        // Kept for the handler's message 1 before the request goes out.
        this.mytoken=token;
        this.myadmin=admin;



        RequestParams params = new RequestParams(Urls.ISGRAYVERSION);
        // The new token authorizes the version check before it has been saved anywhere.
        Y.addHeader(params, token);
        params.addBodyParameter("app_type", "android");

        Y.get(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    String data = jsonObject.getString("data");
                    // data arrives as nested JSON text, so it is parsed a second time to reach the
                    // two version objects.
                    JSONObject jo = JSON.parseObject(data);
                    grayVersion = JSON.parseObject(jo.getString("grayVersion"), Version_Bean.class);
                    maxVersion = JSON.parseObject(jo.getString("maxVersion"), Version_Bean.class);
                    // With no gray version, the app is checked against maxVersion. A negative
                    // compare, meaning the installed version is older, shows the update dialog and
                    // stops the login there.
                    if (grayVersion == null) {
                        int currentVersion = VersionUtils.compareVersion(WelcomeActivity.getAppVersionName(activity), maxVersion.getVersionName());
                        if (currentVersion < 0) {//当前版本小于最大版本
                            // Nothing is stored on this path, so no login state is saved.
                            upDataDialog normalDialog = new upDataDialog(LoginActivity.activity, maxVersion.getVersionName(), maxVersion.getUpdatedInstructions(), 2, maxVersion);
                            normalDialog.show();
                        } else {
                            //登陆成功
                            Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
                            // USERNAME holds the real name, TOKENLONG the refresh token and
                            // account the user_name; getCityList then stores TOKEN.
                            SharedPreferenceManager.put(activity, "USERNAME", username);
                            SharedPreferenceManager.put(activity, "TOKENLONG", refresh_token);
                            SharedPreferenceManager.put(activity, "account", admin);
                            MarketManager.setUserInfo(token,admin);
                            getCityList(token);
                        }
                    } else {
                        // Same check and outcomes as the maxVersion branch, but against the gray
                        // version.
                        int currentVersion = VersionUtils.compareVersion(WelcomeActivity.getAppVersionName(activity), grayVersion.getVersionName());
                        if (currentVersion < 0) {//当前版本小于灰度版本
                            upDataDialog normalDialog = new upDataDialog(LoginActivity.activity, grayVersion.getVersionName(), grayVersion.getUpdatedInstructions(), 2, grayVersion);
                            normalDialog.show();
                        } else {
                            Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
                            SharedPreferenceManager.put(activity, "USERNAME", username);
                            SharedPreferenceManager.put(activity, "TOKENLONG", refresh_token);
                            SharedPreferenceManager.put(activity, "account", admin);
                            MarketManager.setUserInfo(token,admin);
                            getCityList(token);
                        }
                    }
                } else {
                    // When the response is not a success, only the server's msg is shown and no
                    // credentials are stored.
                    Toast.makeText(activity, JSON.parseObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed version check still completes the login with the same steps as a
                // passing one, so a network error skips the update check.
                Toast.makeText(activity, "登录成功", Toast.LENGTH_LONG).show();
                SharedPreferenceManager.put(activity, "USERNAME", username);
                SharedPreferenceManager.put(activity, "TOKENLONG", refresh_token);
                SharedPreferenceManager.put(activity, "account", admin);
                MarketManager.setUserInfo(token,admin);
                getCityList(token);

            }
        });
    }

    private void getCityList(String mytoken) {
        // TOKEN is saved before the request, so it remains stored even if the city list cannot be
        // loaded.
        SharedPreferenceManager.put(activity, "TOKEN", mytoken);

        RequestParams params = new RequestParams(Urls.GET_CITYLIST);
        Y.addHeader(params, mytoken);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                Home_CityList_Bean home_cityList_bean = JSON.parseObject(result, Home_CityList_Bean.class);
                // Only the first city's pid is kept, so the list must hold at least one entry.
                SharedPreferenceManager.put(activity, "CITY_NUM", home_cityList_bean.getList().get(0).getPid());
                startActivity(new Intent(activity, Home_ViewPager_Activity.class));
                // Closes the log-in screen through its static reference once the home screen is
                // started.
                LoginActivity.activity.finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure nothing navigates, so the log-in screen stays open with the
                // credentials already stored.
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
