/*
 * Drives the forgotten-password screen: it sets up the title bar, shows or hides a clear icon for
 * each of the four input fields, requests an SMS code and submits a new password. The right title
 * button runs check. Only when every rule passes does it run submitNewPassword, which posts the
 * phone, code and new password and closes the screen when the server returns code 0. No input is
 * cached, so each method re-reads and trims the bound fields itself. Every handler reads activity
 * and binding, and only the two-argument constructor sets them.
 */
package com.mr.library_login.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chinaunicomlib.base.base.BaseApplication;
import com.chinaunicomlib.base.base.BaseViewModel;
import com.chinaunicomlib.base.utils.ToastUtils;
import com.mr.library_login.LoginUrl;
import com.mr.library_login.R;
import com.mr.library_login.databinding.ActivityForgetpasswordBinding;
import com.mr.library_login.model.ITitleBarModel;
import com.mr.library_login.utlis.LoginUtils;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.TimeUtils;
import com.mr.library_login.utlis.Y;
import com.unicom.library.net.base.IHttpCallBack;
import com.unicom.library.net.base.XHttpClient;

import java.util.HashMap;

public class ForgetViewModel extends BaseViewModel implements ITitleBarModel {
    /**
     * Created in the constructor with this model as its listener; the getter exposes it so the
     * title bar can show the title and the right-hand button text.
     */
    private TitleBarModel titleBarModel;

    private ActivityForgetpasswordBinding binding;


    public ForgetViewModel(Application application) {
        super(application);
    }

    /**
     * Passes the application singleton to the base constructor, then stores the activity and
     * binding that every handler uses. inputMonitor runs last because it attaches watchers to the
     * bound fields.
     */
    public ForgetViewModel(Activity activity, ActivityForgetpasswordBinding binding) {
        this(BaseApplication.getInstance());
        this.activity = activity;
        this.binding = binding;

        titleBarModel = new TitleBarModel(this);
        titleBarModel.setTitleName("忘记密码");
        titleBarModel.setRightName("确定");


        inputMonitor();

    }


    @Override
    public void onClickTitleGoback(View view) {
        activity.finish();
    }

    @Override
    public void onClickTitleRigtht(View view) {

        // check shows a toast for the first rule that fails and returns false, so no request is
        // sent until all fields are valid.
        if (check()) {
            submitNewPassword();
        }
    }

    /**
     * Posts the form with the tag "wjpwd" and reacts to the JSON reply; the request is only sent
     * after check has passed.
     */
    private void submitNewPassword() {

        // The dialog is shown before the request and dismissed in both onSuccess and onFail, so it
        // closes on either outcome.
        MyDialog dialog = new MyDialog(activity);
        dialog.show();

        // The server expects the keys phone_no, new_password and code; all three values are
        // trimmed as they are read.
        HashMap<String, String> map = new HashMap();
        map.put("phone_no", binding.etInputPhone.getText().toString().trim());
        map.put("new_password", binding.etInputPassword.getText().toString().trim());
        map.put("code", binding.etInputCode.getText().toString().trim());
        XHttpClient.get().doPost(LoginUrl.CZPWD, "wjpwd", map,
                new IHttpCallBack() {
                    @Override
                    public void onSuccess(String data){
                        dialog.dismiss();
                        Log.e("============","[XHttpClient:onSuccess]"+data);
                        JSONObject jsStr = JSON.parseObject(data);
                        int code = jsStr.getInteger("code");
                        // A code of 0 means the password was changed; any other value shows the
                        // server's msg text and keeps the screen open so the user can retry.
                        if (code == 0) {
                            Toast.makeText(activity, "新密码设置成功", Toast.LENGTH_SHORT).show();
                            activity.finish();
                            // Called right after finish, this replaces the default exit animation
                            // with a slide-out to the right and no enter animation.
                            activity.overridePendingTransition(0, R.anim.out_to_right);
                        } else {
                            Toast.makeText(activity, jsStr.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFail(Throwable e){
                        Toast.makeText(activity, "请求异常", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }

        });


    }


    /**
     * Rules run in a fixed order and the first failure wins: emptiness of phone, code and both
     * passwords, then phone format, then password format, then whether the two passwords match.
     * For example, phone "123", code "1" and both passwords "abc" fail at the phone-format rule,
     * so the user never sees the password-format message.
     */
    private  boolean check(){

        if (binding.etInputPhone.getText().toString().trim().equals("")){
            ToastUtils.showShort( "手机号不能为空！");
            return  false;

        }else if (binding.etInputCode.getText().toString().trim().equals("")){
            ToastUtils.showShort( "请输入验证码！");
            return  false;

        }else if (binding.etInputPassword.getText().toString().trim().equals("")||binding.etAgainInputPassword.getText().toString().trim().equals("")){
            ToastUtils.showShort( "请输入新密码！");
            return  false;

        }else if (!LoginUtils.isChinaPhoneLegal(binding.etInputPhone.getText().toString().trim())){
            ToastUtils.showShort( "请输入正确格式手机号码！");
            return  false;

        }else  if (!Y.isPassword(binding.etInputPassword.getText().toString().trim())){
            ToastUtils.showShort( "新密码格式有误！");
            return  false;

        }else if (!binding.etInputPassword.getText().toString().trim().equals(binding.etAgainInputPassword.getText().toString().trim())){
            ToastUtils.showShort( "两次输入的密码不一致！");
            return  false;

        }else {
           return  true;

        }

    }


    public TitleBarModel getTitleBarModel() {
        return titleBarModel;
    }

    public void setTitleBarModel(TitleBarModel titleBarModel) {
        this.titleBarModel = titleBarModel;
    }

    /**
     * Shared handler for the four clear icons: the tapped view's id picks the field to empty, and
     * that icon is hidden. An id matching none of the icons does nothing.
     */
    public void emptyInput(View view) {

        if (binding.ivEmptyInputPhone.getId() == view.getId()) {
            binding.etInputPhone.setText("");
            binding.ivEmptyInputPhone.setVisibility(View.GONE);
        } else if (binding.ivEmptyInputCode.getId() == view.getId()) {
            binding.etInputCode.setText("");
            binding.ivEmptyInputCode.setVisibility(View.GONE);
        } else if (binding.ivEmptyInputPassword.getId() == view.getId()) {
            binding.etInputPassword.setText("");
            binding.ivEmptyInputPassword.setVisibility(View.GONE);
        } else if (binding.ivEmptyAgainInputPassword.getId() == view.getId()) {
            binding.etAgainInputPassword.setText("");
            binding.ivEmptyAgainInputPassword.setVisibility(View.GONE);
        }
    }


    /**
     * Validates only the phone field, then starts the button countdown and posts the phone with
     * the tag "code".
     */
    public void getPhoneCode(View view){

        if (binding.etInputPhone.getText().toString().trim().equals("")){

            ToastUtils.showShort( "请输入手机号码！");

        }else if (!LoginUtils.isChinaPhoneLegal(binding.etInputPhone.getText().toString().trim())){

            ToastUtils.showShort( "请输入正确格式手机号码！");

        }else {

            // The countdown starts before the request and runs whatever the outcome.
            new TimeUtils(binding.tvHqyzm,"获取验证码").RunTimer();

            //获取验证码
            HashMap<String, String> map = new HashMap();
            map.put("phone", binding.etInputPhone.getText().toString().trim());
            XHttpClient.get().doPost(LoginUrl.LoginPhoneCodeUrl, "code", map,
                    new IHttpCallBack() {
                        @Override
                        public void onSuccess(String data){
                            // Shown for any successful response; the body is only logged, not
                            // inspected.
                            ToastUtils.showShort( "验证码发送成功、请注意查收短信！");
                            Log.e("============","[XHttpClient:onSuccess]"+data);
                        }
                        @Override
                        public void onFail(Throwable e){
                            ToastUtils.showShort( "请求异常");
                        }

            });

        }


    }




    /**
     * Adds one watcher per field so that each field's clear icon is shown while the field has text
     * and hidden when it is empty.
     */
    private void inputMonitor() {

        binding.etInputPhone.addTextChangedListener(new TextWatcher() {
            // Holds the sequence passed to beforeTextChanged; afterTextChanged reads its length to
            // decide the icon's visibility.
            private CharSequence temp;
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
                    binding.ivEmptyInputPhone.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyInputPhone.setVisibility(View.GONE);
                }
            }
        });


        binding.etInputCode.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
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
                    binding.ivEmptyInputCode.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyInputCode.setVisibility(View.GONE);
                }
            }
        });


        binding.etInputPassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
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
                    binding.ivEmptyInputPassword.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyInputPassword.setVisibility(View.GONE);
                }
            }
        });


        binding.etAgainInputPassword.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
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
                    binding.ivEmptyAgainInputPassword.setVisibility(View.VISIBLE);
                } else {
                    binding.ivEmptyAgainInputPassword.setVisibility(View.GONE);
                }
            }
        });
    }



}
