/*
 * Lets a user reset a forgotten password by phone number. The code button requests an SMS
 * verification code for the entered phone. The save button checks the phone, code and both
 * password fields, then posts phone, new password and code to the reset endpoint. initView must
 * bind the fields before initEvent attaches the listeners that read them. Any failed check shows a
 * toast and sends nothing; a reply with code 0 closes the screen, and any other code shows the
 * server's msg.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.TimeUtils;
import com.mr.library_login.utlis.Y;

import org.xutils.http.RequestParams;

/**
 * 功能：      忘记密码
 */
public class Activity_WJPWD extends BaseActivity {
    //手机号
    private EditText et_phone;
    //验证码
    private EditText et_yzm;
    //新密码
    private EditText et_newpwd;
    //重复密码
    private EditText et_newpwd2;
    //获取验证码
    private TextView tv_yzm;
    //保存确定
    private TextView tv_save_ok;
    //返回
    private ImageView back_img;

    /**
     * initView has to run before initEvent, because initEvent calls setOnClickListener on the
     * fields that initView fills; in the other order those fields would still be null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wjmm_activity);
        //初始化视图
        initView();
        //初始化监听
        initEvent();

    }

    /**
     * 键盘收起
     */
    protected void hideInput() {
        // peekDecorView returns null when the window has no decor view yet; in that case no view
        // is created and nothing is hidden.
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 初始化监听
     */
    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_WJPWD.this.finish();
            }
        });


        tv_yzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInput();
                // Here the phone is only checked for being non-blank, with no format check; a
                // blank entry shows a toast and sends no request.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    Toast.makeText(Activity_WJPWD.this, "请输入手机号后点击获取", Toast.LENGTH_SHORT).show();
                    return;
                }


                // The timer is started on tv_yzm before the request is posted, so it runs whatever
                // the reply turns out to be.
                new TimeUtils(tv_yzm, "获取验证码").RunTimer();
                RequestParams requestParams = new RequestParams(Urls.SEND_MESSAGE);
                requestParams.addBodyParameter("phone", et_phone.getText().toString().trim());
                Y.post(requestParams, new Y.MyCommonCall<String>() {
                    @Override
                    public void onSuccess(String result) {

                        // The success toast appears when code is 0 or msg equals SUCCESS; for any
                        // other reply this handler shows nothing.
                        JSONObject aa_js = JSON.parseObject(result);
                        if (aa_js.getInteger("code") == 0 || aa_js.getString("msg").equals("SUCCESS")) {
                            Toast.makeText(Activity_WJPWD.this, "验证码发送成功、请注意查收短信！", Toast.LENGTH_SHORT).show();
                        }
                    }

                });
            }
        });


        tv_save_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInput();
                // All four inputs are trimmed, so spaces at either end of a password are dropped
                // before the values are compared and sent.
                String phone = et_phone.getText().toString().trim();
                String newpwd = et_newpwd.getText().toString().trim();
                String newpwd2 = et_newpwd2.getText().toString().trim();
                String yzm = et_yzm.getText().toString().trim();

                // The checks run in a fixed order: phone present, phone format, code present,
                // password present, passwords equal, password format. The first failure shows its
                // toast and returns, so each tap shows at most one message.
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(Activity_WJPWD.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Y.isChinaPhoneLegal(phone)) {
                    Toast.makeText(Activity_WJPWD.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(yzm)) {
                    Toast.makeText(Activity_WJPWD.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (TextUtils.isEmpty(newpwd) && TextUtils.isEmpty(newpwd2)) {
                    Toast.makeText(Activity_WJPWD.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: "abc123" against "abc124" shows the mismatch toast, and the format
                // check below is never reached.
                if (!newpwd.equals(newpwd2)) {
                    Toast.makeText(Activity_WJPWD.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!Y.isPassword(newpwd)){
                    Toast.makeText(Activity_WJPWD.this, "新密码格式有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                final MyDialog dialog = new MyDialog(Activity_WJPWD.this);
                dialog.show();
                RequestParams requestParams = new RequestParams(Urls.CZPWD);
                requestParams.addBodyParameter("phone_no", phone);
                requestParams.addBodyParameter("new_password", newpwd);
                requestParams.addBodyParameter("code", yzm);
                Y.post(requestParams, new Y.MyCommonCall<String>() {

                    @Override
                    public void onSuccess(String result) {
                        dialog.dismiss();
                        JSONObject aa_js = JSON.parseObject(result);
                        // Only code 0 counts as success here, and msg is ignored, unlike the code
                        // request above. On success the exit animation is set and the screen
                        // finishes; otherwise the server's msg is shown and the form keeps its
                        // input.
                        if (aa_js.getInteger("code") == 0) {
                            Toast.makeText(Activity_WJPWD.this, "新密码设置成功", Toast.LENGTH_SHORT).show();
                            overridePendingTransition(0, R.anim.out_to_right);
                            Activity_WJPWD.this.finish();
                        } else {
                            Toast.makeText(Activity_WJPWD.this, aa_js.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
            }
        });
    }


    /**
     * 初始化视图
     */
    private void initView() {

        // Each id must exist in wjmm_activity; a missing one leaves its field null, and initEvent
        // would then fail on it.
        et_phone = findViewById(R.id.et_phone);
        et_yzm = findViewById(R.id.et_yzm);
        et_newpwd = findViewById(R.id.et_newpwd);
        et_newpwd2 = findViewById(R.id.et_newpwd2);
        tv_yzm = findViewById(R.id.tv_yzm);
        tv_save_ok = findViewById(R.id.tv_save_ok);
        back_img = findViewById(R.id.back_img);
    }
}
