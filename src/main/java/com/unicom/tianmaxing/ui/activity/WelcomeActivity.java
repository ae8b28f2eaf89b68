/*
 * Splash screen that gates app start. onCreate stops on very old Android versions, warns on a
 * rooted device, requests runtime permissions, and every permission outcome leads to
 * loadMainLogic. When Y.pageNameTMX holds, upDataApp asks the server for the available, maximum
 * and gray version records, and codePK ranks the installed version against them. The result either
 * shows an update dialog or hands off to loadMainUI. loadMainUI reads the stored first-launch flag
 * and token, then opens the intro page, the login page or the home pager, finishing this activity
 * in each case.
 */
package com.unicom.tianmaxing.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.mr.library_login.activity.LoginActivity;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.chinaunicomlib.base.base.AppManager;
import com.mr.library_login.bean.Version_Bean;
import com.unicom.tianmaxing.utils.CheckRoot;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.VersionUtils;
import com.mr.library_login.utlis.Y;
import com.unicom.tianmaxing.utils.upDataDialog;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class WelcomeActivity extends BaseActivity {

    /**
     * Kept so anonymous callbacks and the dialog can refer to this activity; it is set in onCreate
     * before any request starts.
     */
    private WelcomeActivity activity;
    /**
     * Result of codePK for the latest update check: 0 goes on to loadMainUI, while 1 and 2 show
     * the update dialog with that state.
     */
    private int updateState;
    /**
     * Version records parsed from the response's availableVersion, maxVersion and grayVersion
     * fields; gray stays null when the response has no gray version.
     */
    private Version_Bean mix, max, gray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_splash);
        activity = this;
        AppManager.getAppManager().addActivity(activity);
        ImageView iv_splash_top = findViewById(R.id.iv_splash_top);
        // The top splash image is swapped only when Y.pageNameTMX returns true; the same check
        // later decides whether the update check runs at all.
        if (Y.pageNameTMX(activity)) {
            iv_splash_top.setImageResource(R.mipmap.splash_top1);
        }
        // On API 17 and below the user is warned and the process exits with status 1, so nothing
        // after this runs on such devices.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Toast.makeText(activity, "当前手机版本过底，存在安全风险，请使用更高版本手机运行此程序！", Toast.LENGTH_SHORT).show();
            System.exit(1);
        }
        boolean agent = CheckRoot.checkGetRootAuth();
        if (agent) {
            Toast.makeText(activity, "当前手机已被ROOT，存在安全风险，请谨慎使用！", Toast.LENGTH_SHORT).show();
        }
        // Runtime permissions exist from API 23 on; older devices skip the request and go straight
        // to loadMainLogic.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            XXPermissions.with(activity)
                    .permission(Manifest.permission.CAMERA)//相机
                    .permission(Manifest.permission.BODY_SENSORS)//运动传感
                    .permission(Permission.Group.STORAGE)// 存储空间
                    .permission(Permission.Group.CONTACTS)//通讯录
                    .permission(Permission.Group.LOCATION)//定位
                    .permission(Manifest.permission.RECORD_AUDIO)//麦克风  录音
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            // Full and partial grants continue the same way, so startup does not
                            // depend on which permissions were granted.
                            if(isAll){
                                loadMainLogic();
                            }else{
                                loadMainLogic();
                            }

                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // A denial still continues startup, and also opens the permission
                            // settings screen with a hint to enable the permissions.
                            loadMainLogic();
                            XXPermissions.startPermissionActivity(activity);
                            Toast.makeText(activity, "请开启指定权限", Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            loadMainLogic();
        }

    }

    private void loadMainLogic() {
        if (Y.pageNameTMX(activity)) {
            upDataApp(activity);
        }
    }

    /* 获取版本号 */
    public static int packageCode(Context context) {
        // Returns the installed versionCode, or 0 when the package lookup fails; codePK uses
        // getAppVersionName instead.
        PackageManager manager = context.getPackageManager();
        int code = 0;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }


    /**
     * Passes the state from codePK to upDataDialog together with the target version's name, notes
     * and record; any difference between state 1 and 2 is handled by the dialog.
     */
    private void showDialog(int state, String msg, String code, Version_Bean bean) {
        upDataDialog dialog = new upDataDialog(activity, code, msg, state, bean);
        dialog.show();
    }

    /**
     * Ranks the installed versionName against the available (dbCode) and maximum (dbCode1) server
     * versions. dyCode >= 0 with dyCode1 < 0 returns 1. The second branch is reached only when
     * dyCode1 is exactly 0 and dyCode >= 0, giving 0. A dyCode1 above 0 gives 0 only if the
     * installed name equals grayCode. Anything else, including any negative dyCode, returns 2.
     * Example: dyCode 1 and dyCode1 -1 give 1; dyCode 1 and dyCode1 1 with grayCode null give 2.
     */
    private int codePK(String dbCode, String dbCode1, String grayCode) {
        String appVersionName = getAppVersionName(activity);
        int dyCode = VersionUtils.compareVersion(appVersionName, dbCode);
        int dyCode1 = VersionUtils.compareVersion(appVersionName, dbCode1);
        if (dyCode >= 0 && dyCode1 < 0) {
            return 1; //弹框
        } else if (dyCode1 <= 0 && dyCode >= 0) {
            return 0; //不弹框
        } else if (dyCode1 > 0 && grayCode != null && appVersionName.equals(grayCode)) {
            return 0; //不弹框(灰度)
        } else {
            return 2; //弹框
        }
    }

    public static String getAppVersionName(Context context) {
        // Yields null instead of throwing when the package info cannot be read.
        String versionName = null;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            versionName = null;
        }
        return versionName;
    }

    /*进入主页面*/
    public static void loadMainUI(Activity activity) {
        // The defaults are an empty token and account and a "once" flag of true, so a fresh
        // install always lands on Activity_WelcomePage first.
        String token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
        String user = (String) SharedPreferenceManager.get(activity, "account", "");
        Boolean once_state = (Boolean) SharedPreferenceManager.get(activity, "once", true);
        if (once_state) {
            activity.startActivity(new Intent(activity, Activity_WelcomePage.class));
            activity.finish();
        } else {
            // With no stored token, the server check is skipped and the user goes straight to
            // login.
            if (TextUtils.isEmpty(token)) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
            } else {
                // The stored token is posted to the ISTOKEN endpoint. Only an "active" value of
                // true leads to the home pager; false or a request error both send the user to
                // login.
                RequestParams params = new RequestParams(Urls.ISTOKEN);
                params.addBodyParameter("token", token);
                x.http().post(params, new Y.MyCommonCall<String>() {
                    @Override
                    public void onSuccess(String result) {
                        JSONObject jsonObject = JSON.parseObject(result);
                        if (jsonObject.getBoolean("active")) {
                            System.out.println("首页");
                            Log.e("TAG", "token：$token;user:$user");
                            // The token and account are handed to MarketManager before the home
                            // pager opens.
                            MarketManager.setUserInfo(token, user);
                            activity.startActivity(new Intent(activity, Home_ViewPager_Activity.class));
                            activity.finish();
                        } else {
                            System.out.println("登录页");
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        System.out.println("登录页");
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                    }
                });
            }
        }
    }

    /**
     * Posts app_type=android to the update endpoint. On a successful response, the data object's
     * three version records are parsed and codePK picks the state. State 1 or 2 shows the dialog
     * for max and does not call loadMainUI here. State 0, an unsuccessful response or a request
     * error all continue to loadMainUI.
     */
    private void upDataApp(Activity activity) {
        RequestParams params = new RequestParams(Urls.UPDATA_APP);
        params.addBodyParameter("app_type", "android");
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    String data = JSON.parseObject(result).getString("data");
                    mix = JSON.parseObject(JSON.parseObject(data).getString("availableVersion"), Version_Bean.class);
                    max = JSON.parseObject(JSON.parseObject(data).getString("maxVersion"), Version_Bean.class);
                    gray = JSON.parseObject(JSON.parseObject(data).getString("grayVersion"), Version_Bean.class);
                    // Without a gray version, null is passed so codePK's gray branch cannot match.
                    if (gray == null) {
                        updateState = codePK(mix.getVersionName(), max.getVersionName(), null);
                    } else {
                        updateState = codePK(mix.getVersionName(), max.getVersionName(), gray.getVersionName());
                    }
                    if (updateState == 1) {
                        showDialog(updateState, max.getUpdatedInstructions(), max.getVersionName(), max);
                    } else if (updateState == 2) {
                        showDialog(updateState, max.getUpdatedInstructions(), max.getVersionName(), max);
                    } else {
                        loadMainUI(activity);
                    }
                } else {
                    loadMainUI(activity);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                System.out.println("首页");
                // A failed update check is reported but does not block startup.
                Toast.makeText(activity, "检查更新异常", Toast.LENGTH_SHORT).show();
                loadMainUI(activity);
            }
        });

    }
}
