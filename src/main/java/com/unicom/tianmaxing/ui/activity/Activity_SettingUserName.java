/*
 * Lets the user edit the username passed in the "username" extra and returns the change to the
 * caller. Confirming with a trimmed name that differs puts it into the launching intent as
 * "newUserName", sets result code 11 and closes the screen. An unchanged name only shows a toast
 * and keeps the screen open.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.tianmaxing.R;

public class Activity_SettingUserName extends BaseActivity {
	private TextView tv_ok;
	private EditText et_username;
	private String username;
	private ImageView back_img;
	private Intent intent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingusername_activity);
		intent = getIntent();
		if (intent!=null) {
			username = intent.getStringExtra("username");
		}
		initView();
	}

	private void initView() {
		tv_ok = findViewById(R.id.tv_ok);
		back_img = findViewById(R.id.back_img);
		et_username = findViewById(R.id.et_username);
		et_username.setText(username);
		back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		tv_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String newUserName = et_username.getText().toString().trim();
				if (!username.equals(newUserName)) {
					intent.putExtra("newUserName", newUserName);
					// Returns the launching intent itself, carrying its original extras plus
					// newUserName, so callers must check for result code 11.
					setResult(11, intent);
					Toast.makeText(Activity_SettingUserName.this,"修改成功",Toast.LENGTH_SHORT).show();
					finish();
				} else {
					Toast.makeText(Activity_SettingUserName.this,"修改后的用户名与原用户名一致，请重新修改",Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
}
