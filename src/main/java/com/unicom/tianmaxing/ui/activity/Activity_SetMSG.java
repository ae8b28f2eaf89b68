/*
 * Shows one of two password screens, chosen by the "status" extra. With "ok", the user changes the
 * password by giving the old one. Otherwise the user resets it with an SMS code sent to the stored
 * phone number. Both forms check input locally, then hand the request to Y.post with a callback. A
 * reply code of 0 clears the stored TOKEN, closes every activity held by AppManager and opens
 * LoginActivity, while any other code shows the reply's msg. Each branch runs its initView method
 * before its initEvent method, because the listeners use the views found there.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.mr.library_login.activity.LoginActivity;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.chinaunicomlib.base.base.AppManager;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.TimeUtils;
import com.mr.library_login.utlis.Y;

import org.xutils.http.RequestParams;

public class Activity_SetMSG extends BaseActivity {

	private EditText et_newpwd;
	private EditText et_newpwd2;
	private EditText et_oldpwd;
	private TextView tv_save_ok;
	private TextView tv_username;
	private ImageView back_img;
	private EditText et_input_phone;
	private EditText et_input_password;
	private EditText et_again_input_password;
	private EditText et_input_code;
	private TextView tv_hqyzm;
	private ImageView iv_back;
	private TextView tv_right;
	private TextView tv_title;
	private String phone;
	/**
	 * Kept as the Context for toasts, dialogs and preferences inside the anonymous listeners.
	 */
	private Activity_SetMSG activity;
	private String token;
	private String account;
	private String oldpassword;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String status = intent.getStringExtra("status");
		activity = this;
		// Registered here so that finishAllActivity after a successful save also closes this
		// screen.
		AppManager.getAppManager().addActivity(activity);
		// Any status other than "ok" shows the forgot-password form.
		if (status.equals("ok")) {
			setContentView(R.layout.me_setmsg);

			initViewok();
			
			// TOKEN is later attached to the change request through Y.addHeader, while account is
			// only displayed.
			token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
			account = (String) SharedPreferenceManager.get(activity, "account", "");
			tv_username.setText(account);
			oldpassword = (String) SharedPreferenceManager.get(activity, "password", "");
			initEventok();
		} else {
			setContentView(R.layout.activity_forgetpassword);

			initViewfail();
			phone = (String) SharedPreferenceManager.get(activity, "phone", "");
			// Masks the middle of the number, keeping the first three and last four characters, so
			// 12345678901 becomes 123****8901.
			if (phone.length() >= 4) {
				String substring = phone.substring(0, 3);
				String substring2 = phone.substring(phone.length() - 4, phone.length());
				et_input_phone.setText(substring+"****"+substring2);
			} else {
				et_input_phone.setText(phone);
			}
			initEventfail();
		}
		
	}


	/**
	 * Wires the reset form: back closes the screen, tv_right submits the reset and tv_hqyzm
	 * requests a code.
	 */
	private void initEventfail() {
		iv_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_right.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideInput();
				// Values are trimmed, so whitespace around a password is never sent.
				String input_password = et_input_password.getText().toString().trim();
				String again_input_password = et_again_input_password.getText().toString().trim();
				String input_code = et_input_code.getText().toString().trim();
				
				if (TextUtils.isEmpty(input_code)) {
					Toast.makeText(activity, "请输入验证码", Toast.LENGTH_SHORT).show();
					return;
				}
				// Fires only when both fields are empty; if just one is empty, the mismatch check
				// below reports it instead.
				if (TextUtils.isEmpty(input_password)&&TextUtils.isEmpty(again_input_password)) {
					Toast.makeText(activity, "请输入新密码", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!input_password.equals(again_input_password)) {
					Toast.makeText(activity, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
					return;
				}
				// Only the new password goes through Y.isPassword, since the confirmation has
				// already been shown to equal it.
				boolean password2 = Y.isPassword(input_password);
				if (!password2) {
					Toast.makeText(activity, "新密码格式有误", Toast.LENGTH_SHORT).show();
					return;
				}
				//网络请求重置密码
				final MyDialog myDialog = new MyDialog(activity);
				myDialog.show();
				RequestParams params = new RequestParams(Urls.CZPWD);
				// Sends the full stored phone from preferences, not the masked text shown in the
				// field.
				params.addBodyParameter("phone_no", phone);
				params.addBodyParameter("new_password", input_password);
				params.addBodyParameter("code", input_code);
				Y.post(params, new Y.MyCommonCall<String>() {
					@Override
					public void onSuccess(String result) {
						myDialog.dismiss();
						JSONObject json = JSON.parseObject(result);
						// Code 0 is the only success value; any other code falls through to
						// showing the reply's msg.
						int code = json.getInteger("code");
						if (code == 0) {
							Toast.makeText(activity, "密码设置成功", Toast.LENGTH_SHORT).show();
							// 清除用户信息
							SharedPreferenceManager.put(activity, "TOKEN", "");
							// 关闭所有activity
							AppManager.getAppManager().finishAllActivity();
							// 跳转到登录页面
							Intent intent = new Intent(activity, LoginActivity.class);
							startActivity(intent);
							
						}else {
							String msg = json.getString("msg");
							Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
						}
						
					}

					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
						// On error only the progress dialog is closed and no message is shown.
						myDialog.dismiss();
					}
				});
				
			}
		});
		tv_hqyzm.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				hideInput();
				// The TimeUtils timer on the button starts before the request is made, whatever
				// the request's outcome.
				new TimeUtils(tv_hqyzm, "获取验证码").RunTimer();
				//网络请求获取验证码
				RequestParams params = new RequestParams(Urls.SEND_MESSAGE);
				params.addBodyParameter("phone", phone);
				Y.post(params, new Y.MyCommonCall<String>() {
					@Override
					public void onSuccess(String result) {
						Toast.makeText(activity, "验证码发送成功、请注意查收短信！", Toast.LENGTH_SHORT).show();
					}
				});
				
			}
		});
		
	}


	//忘记密码页面
	private void initViewfail() {
		et_input_phone = findViewById(R.id.et_input_phone);
		// The phone number comes from preferences and cannot be edited on this form.
		et_input_phone.setEnabled(false);
		et_input_password = findViewById(R.id.et_input_password);
		et_input_code = findViewById(R.id.et_input_code);
		et_again_input_password = findViewById(R.id.et_again_input_password);
		tv_hqyzm = findViewById(R.id.tv_hqyzm);
		tv_right = findViewById(R.id.tv_right);
		tv_right.setText("确定");
		tv_right.setTextColor(Color.parseColor("#007EFF"));
		tv_title = findViewById(R.id.tv_title);
		tv_title.setText("设置密码");
		iv_back = findViewById(R.id.iv_back);
		
	}
	
	protected void hideInput() {
		InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);//隐藏软键盘
		// Uses the decor view's window token, so the keyboard closes whichever field has focus.
		View currentFocus = getWindow().peekDecorView();
		if (currentFocus != null) {
			inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}
	
	private void initEventok() {
		back_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_save_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideInput();
				String oldpwd = et_oldpwd.getText().toString().trim();
				String newpwd = et_newpwd.getText().toString().trim();
				String newpwd2 = et_newpwd2.getText().toString().trim();
				if (TextUtils.isEmpty(oldpwd)) {
					Toast.makeText(activity, "旧密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(newpwd)) {
					Toast.makeText(activity, "新密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (TextUtils.isEmpty(newpwd2)) {
					Toast.makeText(activity, "确认密码不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				if (!newpwd.equals(newpwd2)) {
					Toast.makeText(activity, "两次新密码不一致", Toast.LENGTH_SHORT).show();
					return;
				}
				boolean password = Y.isPassword(newpwd);
				if (!password) {
					Toast.makeText(activity, "密码格式有误", Toast.LENGTH_SHORT).show();
					return;
				}
				//网络修改密码
				RequestParams params = new RequestParams(Urls.SET_PWD);
				params.addBodyParameter("old_password", oldpwd);
				params.addBodyParameter("new_password", newpwd);
				// Only the change request carries the token; the reset request is sent without
				// one.
				Y.addHeader(params, token);
				// Unlike the reset flow, no progress dialog is shown while this request runs.
				Y.post(params, new Y.MyCommonCall<String>() {
					@Override
					public void onSuccess(String result) {
						JSONObject json = JSON.parseObject(result);
						int code = json.getInteger("code");
						// A successful change ends the session, so the user must log in again with
						// the new password.
						if (code == 0) {
							Toast.makeText(activity, "密码修改成功", Toast.LENGTH_SHORT).show();
							// 清除用户信息
							SharedPreferenceManager.put(activity, "TOKEN", "");
							// 关闭所有activity
							AppManager.getAppManager().finishAllActivity();
							// 跳转到登录页面
							Intent intent = new Intent(activity, LoginActivity.class);
							startActivity(intent);							
							
						}else {
							String msg = json.getString("msg");
							Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				
			}
		});
	}

	private void initViewok() {
		back_img = findViewById(R.id.back_img);
		tv_username = findViewById(R.id.tv_username);
		et_oldpwd = findViewById(R.id.et_oldpwd);
		tv_save_ok = findViewById(R.id.tv_save_ok);
		et_newpwd = findViewById(R.id.et_newpwd);
		et_newpwd2 = findViewById(R.id.et_newpwd2);
		
	}

}
