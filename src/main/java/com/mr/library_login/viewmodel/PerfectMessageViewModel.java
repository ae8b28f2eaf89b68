/*
 * Links a phone number to the open_id held by PerfectMessageActivity. The user requests an SMS
 * code with getPhoneCode and submits with signLogin. A successful submission saves the returned
 * tokens and names in shared preferences, passes the token and user name to MarketManager, and
 * fetches the city list with the token as a Bearer header. When the city list arrives, the first
 * city's pid is saved, the home screen opens through ARouter and this activity finishes. Each step
 * starts from the previous step's callback, so a failure at any stage leaves this activity open.
 */
package com.mr.library_login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaunicomlib.base.base.BaseApplication;
import com.chinaunicomlib.base.base.BaseViewModel;
import com.chinaunicomlib.base.utils.ToastUtils;
import com.mr.library_login.LoginUrl;
import com.mr.library_login.activity.PerfectMessageActivity;
import com.mr.library_login.bean.Home_CityList_Bean;
import com.mr.library_login.databinding.ActivityPerfectmessageBinding;
import com.mr.library_login.model.ITitleBarModel;
import com.mr.library_login.utlis.LoginUtils;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.TimeUtils;
import com.mr.library_login.utlis.Y;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.library.net.base.IHttpCallBack;
import com.unicom.library.net.base.XHttpClient;

import java.util.HashMap;

import org.xutils.http.RequestParams;

public class PerfectMessageViewModel extends BaseViewModel implements ITitleBarModel {

    private TitleBarModel titleBarModel;
    private ActivityPerfectmessageBinding binding;




    public PerfectMessageViewModel(Application application) {
        super(application);
    }

    /**
     * Stores the activity and binding that every handler uses and sets the screen title; no
     * right-hand button text is set.
     */
    public PerfectMessageViewModel(Activity activity, ActivityPerfectmessageBinding binding) {
        this(BaseApplication.getInstance());
        this.activity= activity;
        this.binding=binding;
        titleBarModel = new TitleBarModel(this);
        titleBarModel.setTitleName("完善信息");

    }




    @Override
    public void onClickTitleGoback(View view) {
        activity.finish();
    }

    /**
     * The right title button has no action on this screen.
     */
    @Override
    public void onClickTitleRigtht(View view) {

    }

    public TitleBarModel getTitleBarModel() {
        return titleBarModel;
    }

    public void setTitleBarModel(TitleBarModel titleBarModel) {
        this.titleBarModel = titleBarModel;
    }




    public void signLogin(View view){

        // check() shows its own toast on failure. Login() only runs after every check passes.
        if (check()) {
            Login();
        }
    }


    //进行数据的判断
    private boolean check() {
        if (binding.etInputUsername.getText().toString().trim().equals("")){
            ToastUtils.showShort("手机号码不能为空！");
            return  false;
        }else  if (binding.etInputCode.getText().toString().trim().equals("")){
            ToastUtils.showShort("验证码不能为空！");
            return  false;
        }else if (!LoginUtils.isChinaPhoneLegal(binding.etInputUsername.getText().toString().trim())){
            ToastUtils.showShort("请输入正确格式手机号码！");
            return  false;
        }else {
            return  true;
        }
    }


    //获取验证码
    public void getPhoneCode(View view){

        if (binding.etInputUsername.getText().toString().trim().equals("")){
            ToastUtils.showShort("请输入手机号码！");
            return;
        }else if (!LoginUtils.isChinaPhoneLegal(binding.etInputUsername.getText().toString().trim())){
            ToastUtils.showShort("请输入正确格式手机号码！");
            return;
        }else {
            // The countdown starts before the request and runs whatever the outcome.
            new TimeUtils(binding.tvHqyzm,"获取验证码").RunTimer();
            //获取验证码
            HashMap<String, String> map = new HashMap();
            map.put("phone", binding.etInputUsername.getText().toString().trim());
            XHttpClient.get().doPost(LoginUrl.LoginPhoneCodeUrl, "code", map,
                    new IHttpCallBack() {
                        @Override
                        public void onSuccess(String data){
                            ToastUtils.showShort( "验证码发送成功、请注意查收短信！");
                            Log.e("============","[XHttpClient:onSuccess]"+data);
                        }
                        @Override
                        public void onFail(Throwable e){
                            ToastUtils.showShort("网络异常");
                        }
                    });
        }
    }





    /**
     * Repeats the emptiness checks with plain toasts, then posts open_id, phone and code to the
     * phone-completion endpoint.
     */
    private void Login() {

        if (TextUtils.isEmpty(binding.etInputUsername.getText().toString().trim())) {
            Toast.makeText(activity, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(binding.etInputCode.getText().toString().trim())) {
            Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        RequestParams params = new RequestParams(LoginUrl.WXLOGIN_COMPLETEPHONE);
        // open_id is read from a static field of PerfectMessageActivity, so it must be set before
        // the user submits.
        params.addBodyParameter("open_id", PerfectMessageActivity.open_id);
        params.addBodyParameter("phone", binding.etInputUsername.getText().toString().trim());
        params.addBodyParameter("code",binding.etInputCode.getText().toString().trim());

        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String data) {
                // Only a reply accepted by Y.postSuccress is processed; otherwise this callback
                // does nothing more.
                if (Y.postSuccress(data)) {
                    JSONObject jsStr = JSON.parseObject(data);
                    // The stored account defaults to an empty string, so a device with no saved
                    // account also takes the reset branch when user_name is not empty.
                    String account = (String) SharedPreferenceManager.get(activity, "account", "");
                    String userName = jsStr.getString("user_name");
                    if (!account.equals(userName)) {
                        //账号变更时重置 ZWDL_STATUS
                        SharedPreferenceManager.put(activity, "ZWDL_STATUS", 0);
                    }
                    // Stores the real name, refresh token, account and token under the keys that
                    // the rest of the app reads; the account is written after the comparison
                    // above.
                    SharedPreferenceManager.put(activity, "USERNAME", jsStr.getString("real_name"));
                    SharedPreferenceManager.put(activity, "TOKENLONG", jsStr.getString("refresh_token"));
                    SharedPreferenceManager.put(activity, "account", userName);
                    SharedPreferenceManager.put(activity, "TOKEN", jsStr.getString("token"));
                    MarketManager.setUserInfo(jsStr.getString("token"), userName);
                    // The new token authorises the city-list request, and navigation waits for
                    // that request to finish.
                    getCityList(jsStr.getString("token"));
                }
            }
        });
    }

    //获取城市列表
    private void getCityList(String token) {


        // The request body is empty; the token header is the only data sent.
        HashMap<String, String> hashMap = new HashMap<>();
        String url = LoginUrl.GET_CITYLIST;
        HashMap<String, String> head = new HashMap<>();
        head.put("Authorization", "Bearer " + token);

        XHttpClient.get().doPost(url, "citylist", head, hashMap,
                new IHttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        Home_CityList_Bean mHome_CityList_bean = JSON.parseObject(data, Home_CityList_Bean.class);
                        // The pid of the first entry in the returned list becomes CITY_NUM, so the
                        // reply must contain at least one city.
                        SharedPreferenceManager.put(activity, "CITY_NUM", mHome_CityList_bean.getList().get(0).getPid());
                        // Opens the home screen by its route path, then finishes this activity so
                        // that Back does not return here.
                        ARouter.getInstance().build("/main/Home_ViewPager_Activity").navigation();
                        activity.finish();
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the tokens saved above stay in preferences, but the user
                        // remains on this screen.
                        Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
