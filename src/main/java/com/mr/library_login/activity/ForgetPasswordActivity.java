/*
 * Shows the screen routed as /login/ForgetPasswordActivity. Its overrides return its layout id and
 * BR.viewModel, and initData creates a ForgetViewModel from this activity and its binding.
 */
package com.mr.library_login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;

import com.chinaunicomlib.base.base.BaseActivity;
import com.mr.library_login.BR;
import com.mr.library_login.R;
import com.mr.library_login.databinding.ActivityForgetpasswordBinding;
import com.mr.library_login.viewmodel.ForgetViewModel;

@Route(path = "/login/ForgetPasswordActivity")
public class ForgetPasswordActivity extends BaseActivity<ActivityForgetpasswordBinding, ForgetViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forgetpassword;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        ForgetViewModel forgetViewModel=new ForgetViewModel(this,binding);
        // titleBar is a nested binding with its own titleModel variable. It is therefore filled
        // separately from the outer forgetModel variable set on the next line.
        binding.titleBar.setTitleModel(forgetViewModel.getTitleBarModel());
        binding.setForgetModel(forgetViewModel);

    }
}
