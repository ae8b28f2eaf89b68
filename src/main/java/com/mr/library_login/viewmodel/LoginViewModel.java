/*
 * Runs a login screen built from data-bound layouts. It offers account/password login, phone plus
 * SMS code login, an IWXAPI authorization request and fingerprint login. A successful login
 * request leads to isGrayVersion, which fetches version data with the new token. Unless an update
 * dialog is shown, it stores the tokens and account in shared preferences, calls getCityList and
 * posts message 2 to handler; getCityList then opens the home screen and finishes the activity.
 * The switch_login field is shared state: check, Login, notPaste and the login response all branch
 * on it, so it must match the visible layout. Fingerprint login trades the stored refresh token
 * for new tokens and then joins the same getCityList step.
 */
package com.mr.library_login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.chinaunicomlib.base.base.BaseApplication;
import com.chinaunicomlib.base.base.BaseViewModel;
import com.chinaunicomlib.base.utils.ToastUtils;
import com.mr.library_login.LoginUrl;
import com.mr.library_login.R;
import com.mr.library_login.WXLoginActivity;
import com.mr.library_login.bean.Home_CityList_Bean;
import com.mr.library_login.bean.Version_Bean;
import com.mr.library_login.databinding.ActivityLoginBinding;
import com.mr.library_login.databinding.LoginAccountBinding;
import com.mr.library_login.databinding.LoginButtonBinding;
import com.mr.library_login.databinding.LoginPhoneBinding;
import com.mr.library_login.databinding.LoginTripartiteBinding;
import com.mr.library_login.databinding.LoginUserAgreementBinding;
import com.mr.library_login.utlis.FingerUtil;
import com.mr.library_login.utlis.LoginUtils;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.TimeUtils;
import com.mr.library_login.utlis.VersionUtils;
import com.mr.library_login.utlis.Y;
import com.mr.library_login.utlis.upDataDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.library.net.base.IHttpCallBack;
import com.unicom.library.net.base.XHttpClient;

import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * View model for the login activity. The included layouts receive it through setViewModel, so
 * their bound click handlers call the public methods below that take a View.
 */
public class LoginViewModel extends BaseViewModel {
    private ImageView iv_login_top_bg;
    private Button btn_finger;
    private ImageView iv_systemlogin;

    private ActivityLoginBinding loginBinding;
    private LoginAccountBinding login_account;
    private LoginButtonBinding login_button;
    private LoginPhoneBinding login_phone;
    private LoginTripartiteBinding login_tripartite;
    private LoginUserAgreementBinding login_useragreement;


    /**
     * Counts DEL key events, one counter per field. The handlers in notPaste act only on odd
     * counts, so a press that sends a key down and a key up removes one character. Counters are
     * never reset, which does not matter because only their parity is read.
     */
    private int numname = 0;
    private int numpwd = 0;
    private int iphonename = 0;
    private int iphoneyzm = 0;


    private FingerprintManagerCompat.AuthenticationCallback mFingerListen = null;//指纹监听
    private FingerUtil mFingerUtil = null;//指纹识别
    private DialogPlus sysetmDialog;
    private TextView tv_cancel, tv_tip;
    /**
     * Filled from the version response in isGrayVersion. A null grayVersion makes the version
     * check fall back to maxVersion.
     */
    private Version_Bean grayVersion;//灰度版本模型
    private Version_Bean maxVersion;//最高版本模型
    private MyDialog dialog;
    /**
     * True means the password is currently shown as plain text, as set by hidePassword.
     */
    private boolean isHidePassword = false;//标记小眼睛的显影状态
    /**
     * True selects password login and false selects SMS code login. Only smsLogin changes it;
     * check, Login, notPaste and the login response all read it.
     */
    private boolean switch_login = true;//标记手机短信登录和密码登录的切换状态
    /**
     * mytoken and myadmin are set before message 2 is posted, because the handler reads these
     * fields rather than data carried in the message. Both isGrayVersion overloads and fingerprint
     * login assign them.
     */
    private String mytoken;
    private String myadmin;

    private View fingerView;
    private TextView tv_app_text;
    private ImageView iv_white_border_logo;


    public LoginViewModel(Application application) {
        super(application);

    }

    /**
     * Builds the view model around an existing activity binding. The binding fields must be
     * assigned before inputMonitor and notPaste run, since both attach listeners to views reached
     * through those fields.
     */
    public LoginViewModel(Activity activity, ActivityLoginBinding loginBinding) {
        this(BaseApplication.getInstance());
        this.activity = activity;
        this.loginBinding = loginBinding;
        login_account = loginBinding.loginAccountLayout;
        login_button = loginBinding.loginButtonLayout;
        login_phone = loginBinding.loginPhoneLayout;
        login_tripartite = loginBinding.loginTripartite;
        login_useragreement = loginBinding.loginUseragreement;

        login_button.setViewModel(this);
        login_account.setViewModel(this);
        login_phone.setViewModel(this);
        login_tripartite.setViewModel(this);
        login_useragreement.setViewModel(this);

        iv_systemlogin = activity.findViewById(R.id.iv_systemlogin);

         /*
          1.判断是否有自动登录功能，没有则隐藏掉指纹图标
         */
        int fingerLoginStatus = (int) SharedPreferenceManager.get(activity, "ZWDL_STATUS", 0);//默认没有自动登录功能
        // ZWDL_STATUS defaults to 0, and Login writes 0 whenever a different account logs in. The
        // fingerprint icon therefore stays hidden until that key holds a nonzero value.
        if (fingerLoginStatus == 0) {
            iv_systemlogin.setVisibility(View.GONE);
        } else {
            iv_systemlogin.setVisibility(View.VISIBLE);
        }
        /*
          2.拿到缓存的账号
         */

        if (!TextUtils.isEmpty((String) SharedPreferenceManager.get(activity, "account", ""))) {
            // inputMonitor is only called after this prefill, so this setText does not pass
            // through the account TextWatcher, and the clear icon's visibility is not updated
            // here.
            login_account.etUserName.setText((String) SharedPreferenceManager.get(activity, "account", ""));
        }

        //监听账号密码输入框输入变化
        inputMonitor();

        //禁止长按粘贴，并接管删除键
        notPaste();

    }

    /**
     * 检查是否有指纹识别模块
     */
    private boolean checkFingerModule() {
        // Returns true only on API 23 or later when the fingerprint service reports hardware.
        // Below API 23, or on any exception such as a null service, it returns false.
        boolean isEnabled = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager mFingerManager = (FingerprintManager) activity
                        .getSystemService(Context.FINGERPRINT_SERVICE);
                isEnabled = mFingerManager.isHardwareDetected();
            }
        } catch (Exception e) {
            isEnabled = false;
        }
        return isEnabled;
    }


    //禁止长按粘贴，并接管删除键（按下和抬起各触发一次，只处理其中一次）
    private void notPaste() {
        // Long press is disabled on the password and code fields, which blocks the long-press menu
        // there. The account and phone fields keep long press.
        login_account.etPasswordName.setLongClickable(false);
        login_phone.etYzmName.setLongClickable(false);

        // Each call attaches key listeners only for the mode that is currently selected. smsLogin
        // calls this method again after every switch. Listeners attached earlier are not removed,
        // so once both modes have been shown, all four fields have handlers.
        if (switch_login) {
            login_account.etUserName.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Worked example: pressing delete in "abc" sends a key down (numname 1, odd,
                    // text becomes "ab") and a key up (numname 2, even, ignored). Returning true
                    // consumes both events so the default deletion does not also run. The cursor
                    // is moved to the end, so the last character is removed whatever the cursor
                    // position.
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        numname++;
                        if (numname % 2 != 0) {
                            String oldname = login_account.etUserName.getText().toString();
                            // An empty field is left unchanged, but the counter has already
                            // advanced, so parity keeps alternating per event.
                            if (!TextUtils.isEmpty(oldname)) {
                                String newname1 = oldname.substring(0, oldname.length() - 1);
                                login_account.etUserName.setText(newname1 + "");
                                login_account.etUserName.setSelection(login_account.etUserName.getText().length());
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            login_account.etPasswordName.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Same odd-count scheme as the account field, using numpwd for the
                        // password field.
                        numpwd++;
                        if (numpwd % 2 != 0) {
                            String oldpwd = login_account.etPasswordName.getText().toString();
                            if (!TextUtils.isEmpty(oldpwd)) {
                                String newpwd = oldpwd.substring(0, oldpwd.length() - 1);
                                login_account.etPasswordName.setText(newpwd + "");
                                login_account.etPasswordName.setSelection(login_account.etPasswordName.getText().length());
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
        if (!switch_login) {
            login_phone.etInputPhone.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Same scheme for the phone field, attached only when notPaste runs in SMS
                        // mode.
                        iphonename++;
                        if (iphonename % 2 != 0) {
                            String oldname = login_phone.etInputPhone.getText().toString();
                            if (!TextUtils.isEmpty(oldname)) {
                                String newname = oldname.substring(0, oldname.length() - 1);
                                login_phone.etInputPhone.setText(newname + "");
                                login_phone.etInputPhone.setSelection(login_phone.etInputPhone.getText().length());
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
            login_phone.etYzmName.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Same scheme for the code field, counted with iphoneyzm.
                        iphoneyzm++;
                        if (iphoneyzm % 2 != 0) {
                            String oldyzm = login_phone.etYzmName.getText().toString();
                            if (!TextUtils.isEmpty(oldyzm)) {
                                String newyzm = oldyzm.substring(0, oldyzm.length() - 1);
                                login_phone.etYzmName.setText(newyzm + "");
                                login_phone.etYzmName.setSelection(login_phone.etYzmName.getText().length());
                            }
                        }
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }


    //用户输入验证码、点击获取验证码
    public void getPhoneCode(View view) {

        // Validation runs before the countdown, so an empty or malformed number neither starts
        // TimeUtils nor sends a request.
        if (login_phone.etInputPhone.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请输入手机号码！");
            return;
        }
        if (!LoginUtils.isChinaPhoneLegal(login_phone.etInputPhone.getText().toString().trim())) {
            ToastUtils.showShort("请输入正确格式手机号码！");
            return;
        }
        // The countdown on the get-code text starts before the request is sent and runs regardless
        // of its outcome. onFail is empty, so a failed send shows no message while the countdown
        // still blocks a retry until it ends.
        TimeUtils timeUtils = new TimeUtils(login_phone.tvHqyzm, "获取验证码");
        timeUtils.RunTimer();


        HashMap<String, String> map = new HashMap<>();
        map.put("phone", login_phone.etInputPhone.getText().toString().trim());

        XHttpClient.get().doPost(LoginUrl.LoginPhoneCodeUrl, "code", map, new IHttpCallBack() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.showShort("验证码发送成功、请注意查收短信！");
            }

            @Override
            public void onFail(Throwable e) {

            }
        });
    }


    //隐私协议
    public void userprivacy(View view) {
        // Both agreement pages use the same ARouter route, passing a title under "name" and the
        // page address under "Url".
        ARouter.getInstance().build("/login/Html5Activity")
                .withString("name", "隐私政策")
                .withString("Url", "https://portal.example/appQrcode/privacyPolicy.html").navigation();
    }


    //用户协议
    public void userAgreement(View view) {
        ARouter.getInstance().build("/login/Html5Activity")
                .withString("name", "用户协议")
                .withString("Url", "https://portal.example/appQrcode/userAgreement.html").navigation();
    }


    //用户点击登录
    public void signLogin(View view) {
        // Login is reached only when check passes. check has already shown a toast for the first
        // field that failed.
        if (!check()) {
            return;
        }
        Login();

    }


    //用户输入数据判空
    private boolean check() {
        // Checks run in order and stop at the first failure. In SMS mode the format check comes
        // after both empty checks, so an empty code is reported before a malformed number.
        if (switch_login) {//密码登录
            if (login_account.etUserName.getText().toString().trim().equals("")) {
                ToastUtils.showShort("账号不能为空！");
                return false;
            }
            if (login_account.etPasswordName.getText().toString().trim().equals("")) {
                ToastUtils.showShort("密码不能为空！");
                return false;
            }
        } else {//短信验证码登录
            if (login_phone.etInputPhone.getText().toString().trim().equals("")) {
                ToastUtils.showShort("手机号码不能为空！");
                return false;
            }
            if (login_phone.etYzmName.getText().toString().trim().equals("")) {
                ToastUtils.showShort("验证码不能为空！");
                return false;
            }
            if (!LoginUtils.isChinaPhoneLegal(login_phone.etInputPhone.getText().toString().trim())) {
                ToastUtils.showShort("请输入正确格式手机号码！");
                return false;
            }
        }


        return true;
    }


    //登录
    private void Login() {
        // The mode flag picks both the endpoint and the form fields. The client_id put after the
        // branch applies to both modes; a second put of the same key just replaces the value.
        String url;
        HashMap<String, String> map = new HashMap<>();
        if (switch_login) {//密码登录
            url = LoginUrl.LoginAccountUrl;
            map.put("user_name", login_account.etUserName.getText().toString().trim());
            map.put("password", login_account.etPasswordName.getText().toString().trim());
            map.put("client_id", "YOUR_CLIENT_ID");
        } else {//短信验证码登录
            url = LoginUrl.LoginPhoneUrl;
            map.put("phone", login_phone.etInputPhone.getText().toString().trim());
            map.put("code", login_phone.etYzmName.getText().toString().trim());
        }
        map.put("client_id", "YOUR_CLIENT_ID");


        // The loading dialog is kept in the field dialog because later callbacks close it through
        // that field: this request's callbacks, isGrayVersion's onFail and getCityList.
        dialog = new MyDialog(activity);
        dialog.show();
        XHttpClient.get().doPost(url, "login", map, new IHttpCallBack() {
            @Override
            public void onSuccess(String s) {
                dialog.dismiss();
                Log.e("============", "[XHttpClient:onSuccess]");
                com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                // switch_login is read when the response arrives, not when the request was sent.
                // If the user switches mode while the request is pending, the response is handled
                // with the other mode's fields.
                if (switch_login) { //密码登录
                    if (object.getInteger("code") == 0) {

                        //先判断是否为同一账号
                        String name = (String) SharedPreferenceManager.get(activity, "account", "");
                        // Compares the previously stored account with the typed user name. If
                        // another account logs in, ZWDL_STATUS is reset to 0, so the fingerprint
                        // entry is hidden on the next launch.
                        if (!name.equals(login_account.etUserName.getText().toString().trim())) {
                            SharedPreferenceManager.put(activity, "ZWDL_STATUS", 0);//默认没有自动登录功能
                        }
                        String token = object.getString("token");
                        String refreshToken = object.getString("refresh_token");
                        String my_admin = login_account.etUserName.getText().toString().trim();
                        String my_pwd = login_account.etPasswordName.getText().toString().trim();
                        String real_name = object.getString("real_name");

                        //拿到token，获取灰度版本
                        isGrayVersion(switch_login, token, refreshToken, my_admin, my_pwd, real_name);
                    } else {
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();

                    }
                } else {
                    if (object.getInteger("code") == 0) {
                        // In SMS mode the account name comes from the server's user_name field,
                        // not from the phone input. That value is what isGrayVersion later stores
                        // as account.
                        String name = (String) SharedPreferenceManager.get(activity, "account", "");
                        String user_name = object.getString("user_name");
                        if (!name.equals(user_name)) {
                            SharedPreferenceManager.put(activity, "ZWDL_STATUS", 0);//默认没有自动登录功能
                        }
                        String token = object.getString("token");
                        String refreshToken = object.getString("refresh_token");
                        String real_name = object.getString("real_name");
                        String phone = login_phone.etInputPhone.getText().toString().trim();
                        //拿到token，获取灰度版本
                        isGrayVersion(token, refreshToken, user_name, real_name, phone);

                    } else {
                        Toast.makeText(activity, object.getString("msg"), Toast.LENGTH_SHORT).show();

                    }

                }
            }

            @Override
            public void onFail(Throwable e) {
                Log.i("TAG", "onFail: -----------------" + e.toString());
                Toast.makeText(activity, "网络异常，登录失败", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });


    }


    /**
     * 获取灰度版本
     */

    private void isGrayVersion(boolean switchLogin, String token, String refreshToken, String my_admin, String my_pwd, String real_name) {

        // SLSTATUS becomes 2 when the stored account differs from the one logging in or no status
        // was stored, and 1 otherwise. The stored account is only overwritten later, so the
        // comparison uses the previous login. Example: stored account u1 with SLSTATUS 2; u1 logs
        // in again and gets 1; u2 logs in and gets 2.
        String accountName = (String) SharedPreferenceManager.get(activity, "account", "");
        int sl = (int) SharedPreferenceManager.get(activity, "SLSTATUS", 0);
        int SLS_STATUS;
        if (!accountName.equals(my_admin) || sl == 0) {//如果是第一次登录
            SLS_STATUS = 2;
            SharedPreferenceManager.put(activity, "SLSTATUS", SLS_STATUS);
        } else {//如果不是第一次登录
            SLS_STATUS = 1;
            SharedPreferenceManager.put(activity, "SLSTATUS", SLS_STATUS);
        }
        myadmin = my_admin;
        mytoken = token;

        Map<String, String> headmap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        String url = LoginUrl.ISGRAYVERSION;
        // This version request is the first call authorised with the new token. Nothing about the
        // new session is persisted until its response allows it.
        headmap.put("Authorization", "Bearer " + token);
        map.put("app_type", "android");
        XHttpClient.get().doGet(url, "grayversion", headmap, map, new IHttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.e("result", "onSuccess: " + s);

                if (JSON.parseObject(s).getInteger("code") == 0) {
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(JSON.parseObject(s).getString("data"));
                    grayVersion = JSON.parseObject(object.getString("grayVersion"), Version_Bean.class);
                    maxVersion = JSON.parseObject(object.getString("maxVersion"), Version_Bean.class);
                    // With no gray version, the running app's version name is compared with
                    // maxVersion; otherwise it is compared with grayVersion. A negative
                    // compareVersion result shows upDataDialog with the target version and mode 2,
                    // and stops there. No tokens are stored, account and USERNAME keep their old
                    // values, and getCityList is not called.
                    if (grayVersion == null) {
                        int i = VersionUtils.compareVersion(getAppVersionName(activity), maxVersion.getVersionName());
                        if (i < 0) {
                            new upDataDialog(activity, maxVersion.getVersionName(), maxVersion.getUpdatedInstructions(), 2, maxVersion).show();
                        } else {

                            // Storing TOKEN, TOKENLONG, USERNAME and account before getCityList
                            // means a later fingerprint login reads this session's refresh token.
                            // getCityList and message 2 are both started here and run
                            // independently.
                            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                            SharedPreferenceManager.put(activity, "TOKEN", token);
                            SharedPreferenceManager.put(activity, "TOKENLONG", refreshToken);
                            Log.i("TAG", "onSuccess: -------------------");
                            SharedPreferenceManager.put(activity, "USERNAME", real_name);
                            SharedPreferenceManager.put(activity, "account", my_admin);
                            //获取城市列表
                            getCityList(token);
                            //设置渠道用户信息
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        int i = VersionUtils.compareVersion(getAppVersionName(activity), grayVersion.getVersionName());
                        if (i < 0) {
                            new upDataDialog(activity, grayVersion.getVersionName(), grayVersion.getUpdatedInstructions(), 2, grayVersion).show();
                        } else {

                            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                            SharedPreferenceManager.put(activity, "TOKEN", token);
                            SharedPreferenceManager.put(activity, "TOKENLONG", refreshToken);
                            SharedPreferenceManager.put(activity, "USERNAME", real_name);
                            SharedPreferenceManager.put(activity, "account", my_admin);

                            //获取城市列表
                            getCityList(token);
                            //设置渠道用户信息
                            handler.sendEmptyMessage(2);
                        }
                    }
                } else {
                    // A nonzero code only shows the server's msg. The user stays on the login
                    // screen and nothing is stored.
                    Toast.makeText(activity, JSON.parseObject(s).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Throwable e) {
                // If the version request itself fails, login goes ahead as if no update were
                // needed: the same values are stored and the same calls are made.
                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                SharedPreferenceManager.put(activity, "TOKEN", token);
                SharedPreferenceManager.put(activity, "TOKENLONG", refreshToken);
                SharedPreferenceManager.put(activity, "USERNAME", real_name);
                SharedPreferenceManager.put(activity, "account", my_admin);
                //获取城市列表
                getCityList(token);
                //设置渠道用户信息
                handler.sendEmptyMessage(2);
                dialog.dismiss();
            }
        });

    }

    /**
     * Overload used by SMS login. It follows the same steps as the password overload, with
     * my_admin taken from the server's user_name.
     */
    private void isGrayVersion(String token, String refreshToken, String my_admin, String real_name, String phone) {
        String accountName = (String) SharedPreferenceManager.get(activity, "account", "");
        int sl = (int) SharedPreferenceManager.get(activity, "SLSTATUS", 0);
        int SLS_STATUS;
        // Same SLSTATUS rule as the password overload: 2 for a changed account or an unset status,
        // 1 otherwise.
        if (!accountName.equals(my_admin) || sl == 0) {//如果是第一次登录
            SLS_STATUS = 2;
            SharedPreferenceManager.put(activity, "SLSTATUS", SLS_STATUS);
        } else {//如果不是第一次登录
            SLS_STATUS = 1;
            SharedPreferenceManager.put(activity, "SLSTATUS", SLS_STATUS);
        }

        myadmin = my_admin;
        mytoken = token;
        Map<String, String> headmap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        String url = LoginUrl.ISGRAYVERSION;
        headmap.put("Authorization", "Bearer " + token);
        map.put("app_type", "android");
        XHttpClient.get().doGet(url, "grayversion", headmap, map, new IHttpCallBack() {
            @Override
            public void onSuccess(String s) {

                if (JSON.parseObject(s).getInteger("code") == 0) {

                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(JSON.parseObject(s).getString("data"));

                    grayVersion = JSON.parseObject(object.getString("grayVersion"), Version_Bean.class);
                    maxVersion = JSON.parseObject(object.getString("maxVersion"), Version_Bean.class);
                    // Same version gate as the password overload. A negative comparison shows the
                    // update dialog and stores nothing; otherwise the session is persisted and
                    // getCityList and message 2 follow.
                    if (grayVersion == null) {
                        int i = VersionUtils.compareVersion(getAppVersionName(activity), maxVersion.getVersionName());
                        if (i < 0) {
                            new upDataDialog(activity, maxVersion.getVersionName(), maxVersion.getUpdatedInstructions(), 2, maxVersion).show();
                        } else {

                            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                            SharedPreferenceManager.put(activity, "TOKEN", token);
                            SharedPreferenceManager.put(activity, "TOKENLONG", refreshToken);
                            SharedPreferenceManager.put(activity, "USERNAME", real_name);
                            SharedPreferenceManager.put(activity, "account", my_admin);
                            //获取城市列表
                            getCityList(token);
                            //设置渠道用户信息
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        int i = VersionUtils.compareVersion(getAppVersionName(activity), grayVersion.getVersionName());
                        if (i < 0) {
                            new upDataDialog(activity, grayVersion.getVersionName(), grayVersion.getUpdatedInstructions(), 2, grayVersion).show();
                        } else {

                            Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                            SharedPreferenceManager.put(activity, "TOKEN", token);
                            SharedPreferenceManager.put(activity, "TOKENLONG", refreshToken);
                            SharedPreferenceManager.put(activity, "USERNAME", real_name);
                            SharedPreferenceManager.put(activity, "account", my_admin);
                            //获取城市列表
                            getCityList(token);
                            //设置渠道用户信息
                            handler.sendEmptyMessage(2);
                        }
                    }
                } else {
                    Toast.makeText(activity, JSON.parseObject(s).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Throwable e) {
                // A failed version request again completes the login with the values passed in.
                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
                SharedPreferenceManager.put(activity, "TOKEN", token);
                SharedPreferenceManager.put(activity, "TOKENLONG", refreshToken);
                SharedPreferenceManager.put(activity, "USERNAME", real_name);
                SharedPreferenceManager.put(activity, "account", my_admin);
                //获取城市列表
                getCityList(token);
                //设置渠道用户信息
                handler.sendEmptyMessage(2);
                dialog.dismiss();
            }
        });

    }

    /**
     * 获取城市列表
     *
     * @param token
     */

    private void getCityList(String token) {
        // Last step of each completed login path, including fingerprint login. Failure only shows
        // a toast and leaves the activity open, although the caller has already stored the tokens.
        Map<String, String> map = new HashMap<>();
        Map<String, String> headmap = new HashMap<>();
        String url = LoginUrl.GET_CITYLIST;
        headmap.put("Authorization", "Bearer " + token);

        XHttpClient.get().doPost(url, "citylist", headmap, map, new IHttpCallBack() {
            @Override
            public void onSuccess(String s) {

                // On success the shared loading dialog is closed. The pid of the first city in the
                // list is stored as CITY_NUM, so the response is expected to hold at least one
                // city. The home screen then opens and the login activity finishes.
                dialog.dismiss();
                Home_CityList_Bean home_cityList_bean = JSON.parseObject(s, Home_CityList_Bean.class);
                SharedPreferenceManager.put(activity,"CITY_NUM",home_cityList_bean.getList().get(0).getPid());
                ARouter.getInstance().build("/main/Home_ViewPager_Activity").navigation();
                activity.finish();
            }

            @Override
            public void onFail(Throwable e) {
                Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

    }

    /**
     * 获取版本名
     *
     * @return 当前应用的版本名
     */


    public static String getAppVersionName(Context context) {
        // Returns null if the package info cannot be read. The exception is logged, not rethrown,
        // so callers may pass a null name to VersionUtils.compareVersion.
        String versionName = null;
        String packageName = context.getPackageName();
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return versionName;
    }


    //处理登录后的消息
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The no-argument Handler constructor binds to the looper of the thread that creates
            // the view model. Message 2 is posted after each completed login and forwards mytoken
            // and myadmin to MarketManager.setUserInfo.
            switch (msg.what) {
                case 1:
                    new Runnable() {
                        @Override
                        public void run() {
                            login_phone.setVariable(R.id.login_phone_layout, false);
                            login_account.setVariable(R.id.login_account_layout, false);
                        }
                    };

                    break;
                case 2:
                    MarketManager.setUserInfo(mytoken, myadmin);
                    break;
            }
        }
    };

    //忘记密码
    public void forgetPassword(View view) {
        ARouter.getInstance().build("/login/ForgetPasswordActivity").navigation();
    }


    //点击清除图标，清空对应输入框
    public void emptyInput(View view) {
        // One click handler serves all four clear icons; the clicked view's id selects the field,
        // and an unmatched id does nothing. The setText also triggers that field's TextWatcher
        // from inputMonitor, which applies the same hide rule.
        if (login_account.ivEmptyInputPassword.getId() == view.getId()) {//输入密码框
            login_account.etPasswordName.setText("");
            login_account.ivEmptyInputPassword.setVisibility(View.GONE);
        } else if (login_account.ivEmptyInput.getId() == view.getId()) {//输入账号框
            login_account.etUserName.setText("");
            login_account.ivEmptyInput.setVisibility(View.GONE);
        } else if (login_phone.ivEmptyInputPhone.getId() == view.getId()) {//输入手机号框
            login_phone.etInputPhone.setText("");
            login_phone.ivEmptyInputPhone.setVisibility(View.GONE);
        } else if (login_phone.ivEmptyInputCode.getId() == view.getId()) {//输入验证码框
            login_phone.etYzmName.setText("");
            login_phone.ivEmptyInputCode.setVisibility(View.GONE);
        }
    }

    //小眼睛
    public void hidePassword(View view) {
        // Switches between masked and plain display of the password and swaps the eye icon to
        // match the new state.
        if (isHidePassword) {
            isHidePassword = false;
            login_account.etPasswordName.setTransformationMethod(PasswordTransformationMethod.getInstance());
            login_account.ivShowPassword.setImageResource(R.mipmap.guanbi);
        } else {
            isHidePassword = true;
            login_account.etPasswordName.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            login_account.ivShowPassword.setImageResource(R.mipmap.xianshimima);
        }
    }

    //切换登录
    public void smsLogin(View view) {
        // Flips switch_login, swaps the two layouts and the switch button's label, then calls
        // notPaste so the newly visible fields get delete handlers. Only visibility changes, so
        // text typed in the hidden layout is kept.
        if (switch_login) {//从密码登录变成手机短信登录
            switch_login = false;

            login_account.llAccountLayout.setVisibility(View.GONE);
            login_phone.llPhoneLayout.setVisibility(View.VISIBLE);
            login_button.tvMmdl.setText("账号密码登录");
            notPaste();
        } else {//从手机短信登录变成密码登录
            switch_login = true;
            login_account.llAccountLayout.setVisibility(View.VISIBLE);
            login_phone.llPhoneLayout.setVisibility(View.GONE);
            login_button.tvMmdl.setText("短信验证码登录");
            notPaste();
        }
    }


    //第三方登录
    public void threePartyLogin(View view) {
        // Creates and registers the IWXAPI client with WXLoginActivity.APP_ID on every click. It
        // then sends an authorization request with scope snsapi_userinfo and a fixed state value;
        // no result is handled in this class.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, WXLoginActivity.APP_ID, true);
        api.registerApp(WXLoginActivity.APP_ID);

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "qwertyuiop";

        api.sendReq(req);
    }


    //指纹登录
    public void systemLogin(View view) {

        // Checks run in order: hardware present, then, on API 23 or later, at least one enrolled
        // fingerprint; only then does initFinger start. The inner API check holds whenever
        // checkFingerModule returned true, because that method returns false below API 23.
        if (checkFingerModule()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager mFingerManager = (FingerprintManager) activity
                        .getSystemService(Context.FINGERPRINT_SERVICE);
                boolean reg = mFingerManager.hasEnrolledFingerprints();

                if (!reg) {
                    //没有录入指纹信息
                    Toast.makeText(activity, "指纹未录入", Toast.LENGTH_SHORT).show();
                    return;
                }

            }


            //支持指纹识别
            initFinger();
        } else {
            //不支持指纹识别
            Toast.makeText(activity, "该设备不支持指纹识识别", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroy() {
        // mFingerUtil is non-null only after initFinger has run, so listening is stopped only if
        // it was started, before the base class cleanup.
        if (mFingerUtil != null) {
            mFingerUtil.stopsFingerListen();
        }
        super.onDestroy();
    }

    private void initFinger() {
        // Builds the callback, starts listening through FingerUtil, then shows the dialog. Every
        // callback writes to tv_tip, which is assigned only in showFingerDialog.
        mFingerListen = new FingerprintManagerCompat.AuthenticationCallback() {

            //指纹识别成功回调
            @Override
            public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                tv_tip.setText("指纹登录成功");

                // On a matched fingerprint, the stored TOKENLONG (empty if none was stored) is
                // sent to REFRESH_TOKEN with the client id. The response is accepted only when
                // Y.postSuccress(result) returns true.
                String refreshToken = (String) SharedPreferenceManager.get(activity, "TOKENLONG", "");
                Log.e("TAG", "onSuccess: ");
                RequestParams params = new RequestParams(LoginUrl.REFRESH_TOKEN);
                params.addBodyParameter("refresh_token", refreshToken);
                params.addBodyParameter("client_id", "YOUR_CLIENT_ID");
                Y.post(params, new Y.MyCommonCall<String>() {
                    @Override
                    public void onSuccess(String result) {

                        Log.e("TAG", "onSuccess: ");
                        if(Y.postSuccress(result)){
                            String token = JSON.parseObject(result).getString("token");
                            String refresh_token = JSON.parseObject(result).getString("refresh_token");
                            String real_name = JSON.parseObject(result).getString("real_name");
                            String user_name = JSON.parseObject(result).getString("user_name");
                            // The new values replace the stored ones, and the flow skips
                            // isGrayVersion's version check. It sets mytoken and myadmin for
                            // message 2, shows a fresh loading dialog, calls getCityList and
                            // closes the fingerprint dialog.
                            SharedPreferenceManager.put(activity, "TOKEN", token);
                            SharedPreferenceManager.put(activity, "TOKENLONG", refresh_token);
                            SharedPreferenceManager.put(activity, "USERNAME", real_name);
                            SharedPreferenceManager.put(activity, "account", user_name);

                            myadmin = user_name;
                            mytoken = token;
                            // A new MyDialog is created because getCityList closes whatever dialog
                            // the field holds when its response arrives.
                            dialog = new MyDialog(activity);
                            dialog.show();
                            //获取城市列表
                            getCityList(token);
                            handler.sendEmptyMessage(2);
                            sysetmDialog.dismiss();

                        }else {
                            //失败
                            Toast.makeText(activity,"您的认证已失效，请使用账号密码等其他登录方式重新认证",Toast.LENGTH_SHORT).show();
                        }

                    }

                    // A network error gets the same message as a rejected refresh. In both cases
                    // sysetmDialog stays open, since only the success branch dismisses it.
                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        //网络异常请求不了直接提示
                        Toast.makeText(activity,"您的认证已失效，请使用账号密码等其他登录方式重新认证",Toast.LENGTH_SHORT).show();
                    }
                });

            }

            //验证失败回调
            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                tv_tip.setText("指纹不匹配");
            }

            /* 指纹识别中提示回调
             */
            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                super.onAuthenticationHelp(helpMsgId, helpString);

                // Help texts appear only while tv_tip's tag is unset or true. A lockout error sets
                // it to false, suppressing them, and a cancel sets it back to true. Only help ids
                // 1001, 1002 and 1003 have texts; other ids leave the tip unchanged.
                if (tv_tip.getTag() == null || tv_tip.getTag().equals(true)) {
                    switch (helpMsgId) {
                        case 1001:
                            tv_tip.setText("请验证指纹");
                            break;
                        case 1002:
                            tv_tip.setText("正在识别");
                            break;
                        case 1003:
                            tv_tip.setText("手指抬起，请重新按下");
                            break;

                    }
                }

            }

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                super.onAuthenticationError(errMsgId, errString);


                // Only cancel and lockout are handled, and each just sets the tag that gates
                // onAuthenticationHelp. Other error ids change nothing on screen.
                switch (errMsgId) {
                    case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                        //指纹识别被取消
                        tv_tip.setTag(true);
                        break;
                    case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                        //尝试次数过多被锁定
                        tv_tip.setTag(errString);
                        tv_tip.setTag(false);
                        break;
                }
            }


        };
        mFingerUtil = new FingerUtil(activity);
        mFingerUtil.startFingerListen(mFingerListen);
        showFingerDialog();

    }


    private void showFingerDialog() {
        // Inflates view_finger into a centered DialogPlus built with setCancelable(false), so
        // tv_cancel is the way to close it without a successful login. tv_cancel and tv_tip are
        // looked up on the inflated view after show.
        fingerView = View.inflate(activity, R.layout.view_finger, null);
        sysetmDialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(fingerView))
                .setGravity(Gravity.CENTER)
                .setInAnimation(R.anim.fade_in_center)
                .setOutAnimation(R.anim.fade_out_center)
                .setPadding(1, 1, 1, 1)
                .setMargin(100, 0, 100, 0)
                .setCancelable(false)
                .setExpanded(false)
                .create();
        sysetmDialog.show();
        tv_cancel = fingerView.findViewById(R.id.tv_cancel);
        tv_tip = fingerView.findViewById(R.id.tv_tip);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sysetmDialog.dismiss();
            }
        });


    }

    //免费注册
    public void register(View view) {
        ARouter.getInstance().build("/login/RegisterActivity").navigation();
    }

    /**
     * 監聽账号密码输入框输入变化
     */
    private void inputMonitor() {
        // Each of the four watchers shows its field's clear icon when temp, the CharSequence
        // captured in beforeTextChanged, is non-empty, and hides it otherwise. The check also runs
        // for programmatic setText calls from notPaste and emptyInput.
        login_account.etUserName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {

                    login_account.ivEmptyInput.setVisibility(View.VISIBLE);
                } else {

                    login_account.ivEmptyInput.setVisibility(View.GONE);
                }
            }
        });
        // Same rule for the password field and ivEmptyInputPassword.
        login_account.etPasswordName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {

                    login_account.ivEmptyInputPassword.setVisibility(View.VISIBLE);
                } else {

                    login_account.ivEmptyInputPassword.setVisibility(View.GONE);
                }
            }
        });

        // Same rule for the phone field and ivEmptyInputPhone.
        login_phone.etInputPhone.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {

                    login_phone.ivEmptyInputPhone.setVisibility(View.VISIBLE);
                } else {

                    login_phone.ivEmptyInputPhone.setVisibility(View.GONE);
                }
            }
        });

        // Same rule for the code field and ivEmptyInputCode.
        login_phone.etYzmName.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//监听前的文本

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {

                    login_phone.ivEmptyInputCode.setVisibility(View.VISIBLE);
                } else {

                    login_phone.ivEmptyInputCode.setVisibility(View.GONE);
                }
            }
        });
    }


}
