/*
 * Shows the account-security screen: onCreate reads the password flag, user name and phone from
 * SharedPreferenceManager, fills the labels and masks the phone, while onResume refreshes the
 * fingerprint-login label on every return to the screen. Taps on the rows go through onClick to
 * the SMS-login settings, the fingerprint screen, or a logout dialog. Confirming logout clears the
 * token, sets SLSTATUS to 2, finishes the activities registered with AppManager and opens
 * LoginActivity. initView must run before the labels are filled and before initEvent, because both
 * use the views it looks up.
 */
package com.unicom.tianmaxing.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mr.library_login.activity.LoginActivity;
import com.unicom.tianmaxing.R;
import com.chinaunicomlib.base.base.AppManager;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.utils.TransparentDialog;

/**
 * 我的页面：账号安全界面
 */
public class Activity_Me_ZHAQ extends BaseActivity implements View.OnClickListener {

	private Activity_Me_ZHAQ activity;
	private TextView btn_exit;
	private TextView tv_username;
    private TextView tv_phone;
	private LinearLayout ll_qhzh;
	private TextView tv_status;
	private ImageView back_img;
	private String status;// 密码是否已经设置
	private String userName;
	private String phone;
	private LinearLayout ll_setmsg;
	private LinearLayout ll_zwdl;
	private TextView tv_zw_status;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_zhaq_activity);
		// Must be set before initView, because checkFingerModule calls activity.getSystemService.
		activity = this;
		// Registered here so that finishAllActivity in the logout path also closes this screen.
		AppManager.getAppManager().addActivity(activity);
		// Only the value "ok" counts as a set password, so the empty default shows the unset
		// label; the same value is forwarded to Activity_SetMSG.
		status = (String) SharedPreferenceManager.get(activity, "setpwd", "");
		userName = (String) SharedPreferenceManager.get(activity, "USERNAME", "");
		phone = (String) SharedPreferenceManager.get(activity, "phone", "");
		// 初始化控件
		initView();
		// 设置数据
		if ("ok".equals(status)){
			tv_status.setText("已设置");
		}else{
			tv_status.setText("未设置");
		}
		tv_username.setText(userName);
		// 手机号中间部分用 **** 隐藏
		if (phone.length() >= 4) {
			// Keeps the first three and last four characters, e.g. "13812345678" becomes
			// "138****5678"; shorter strings are shown unchanged.
			String phoneStart = phone.substring(0, 3);
			String phoneEnd = phone.substring(phone.length() - 4, phone.length());
			tv_phone.setText(phoneStart+ "****"+phoneEnd);
		} else {
			tv_phone.setText(phone);
		}
		// 初始化监听
		initEvent();
	}

	private void initEvent() {
		back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The four rows share this activity's onClick, which chooses the action by view id.
		ll_qhzh.setOnClickListener(activity);
		btn_exit.setOnClickListener(activity);
		ll_setmsg.setOnClickListener(activity);
		ll_zwdl.setOnClickListener(activity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Read in onResume rather than onCreate so a change made on the fingerprint screen shows
		// on return; the int cast relies on the default 0 being stored as an int.
		int type = (int) SharedPreferenceManager.get(activity, "ZWDL_STATUS",0);// 是否使用指纹登录  0 表示未启用
		if (type == 0) {
			tv_zw_status.setText("未启用");
		}else{
			tv_zw_status.setText("已启用");;
		}
	}


	private void initView() {
		ll_zwdl = findViewById(R.id.ll_zwdl);
		// 指纹模块
		boolean isFinger = checkFingerModule();
		if (isFinger) {
			ll_zwdl.setVisibility(View.VISIBLE);
		} else {
			ll_zwdl.setVisibility(View.GONE);
		}
		tv_zw_status = findViewById(R.id.tv_zw_status);

		tv_status = findViewById(R.id.tv_status);
		back_img = findViewById(R.id.back_img);
		ll_qhzh = findViewById(R.id.ll_qhzh);
		tv_phone = findViewById(R.id.tv_phone);
		tv_username = findViewById(R.id.tv_username);
		ll_setmsg = findViewById(R.id.ll_setmsg);
		btn_exit = findViewById(R.id.btn_exit);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_setmsg:// 短信登录设置
				Intent intent = new Intent(activity, Activity_SetMSG.class);
				intent.putExtra("status", status);
				startActivity(intent);
				break;
			case R.id.btn_exit:// 点击退出当前账号
				showDialog();
				break;
			case R.id.ll_zwdl:// 指纹登录界面
				startActivity(new Intent(activity, Me_ZHAQ_ZW.class));
				break;
		}
	}

	private void showDialog() {
		final TransparentDialog mdialog = new TransparentDialog(activity);
		mdialog.setTv("确认返回到登录界面？");
		mdialog.setOnExitListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The guard ignores a tap that arrives after the dialog has already closed.
				if (mdialog.isShowing()) {
					SharedPreferenceManager.put(activity, "TOKEN", "");
					SharedPreferenceManager.put(activity, "SLSTATUS", 2);
					mdialog.dismiss();
					// Closing every registered activity first leaves LoginActivity as the only
					// screen the user can return to.
					AppManager.getAppManager().finishAllActivity();
					Intent intent = new Intent(activity, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		mdialog.setOnCancelListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mdialog != null && mdialog.isShowing()) {
					mdialog.dismiss();
				}
			}
		});
		mdialog.show();
	}
	@TargetApi(Build.VERSION_CODES.M)
	private boolean checkFingerModule(){
		// Stays false below API 23 and when the fingerprint service throws, so on those devices
		// the row is hidden.
		boolean isSupport = false;

		try{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				FingerprintManager fpm = (FingerprintManager)activity.getSystemService(Context.FINGERPRINT_SERVICE);
				isSupport = fpm.isHardwareDetected();
			}
		}catch(Exception ex){
			isSupport = false;
		}

		return isSupport;
	}
}
