/*
 * Hosts the login screen. initData stores this instance in a static field, registers it with
 * AppManager and creates a LoginViewModel from the activity and its binding.
 */
package com.mr.library_login.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.chinaunicomlib.base.base.AppManager;
import com.chinaunicomlib.base.base.BaseActivity;
import com.mr.library_login.BR;
import com.mr.library_login.R;
import com.mr.library_login.databinding.ActivityLoginBinding;
import com.mr.library_login.viewmodel.LoginViewModel;

public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {
    /**
     * The field is static and every initData call overwrites it, so it refers to the most recently
     * initialized login screen.
     */
    public static LoginActivity activity;
    private LoginViewModel loginViewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        activity=this;
        // Registering with AppManager lets onKeyDown's finishAllActivity call reach this screen,
        // and also other registered screens such as PerfectMessageActivity.
        AppManager.getAppManager().addActivity(activity);
        loginViewModel = new LoginViewModel(this,binding);
    }

    //点击退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes all activities tracked by AppManager before the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishAllActivity();
        }
        return super.onKeyDown(keyCode, event);
    }
}
