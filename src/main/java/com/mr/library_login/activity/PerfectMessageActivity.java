/*
 * Reads the open_id extra from the launching intent into a static field and registers the activity
 * with AppManager. It then binds a PerfectMessageViewModel both to the nested title bar and to the
 * messageModel variable.
 */
package com.mr.library_login.activity;

import android.os.Bundle;

import com.chinaunicomlib.base.base.AppManager;
import com.chinaunicomlib.base.base.BaseActivity;
import com.mr.library_login.BR;
import com.mr.library_login.R;
import com.mr.library_login.databinding.ActivityPerfectmessageBinding;
import com.mr.library_login.viewmodel.PerfectMessageViewModel;

public class PerfectMessageActivity extends BaseActivity<ActivityPerfectmessageBinding, PerfectMessageViewModel> {

    /**
     * The field is static, so it holds the value from the most recently initialized instance. It
     * is null when that intent had no open_id extra.
     */
    public static String open_id;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_perfectmessage;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        AppManager.getAppManager().addActivity(this);
        // open_id is read before the view model is constructed, so the field is already set when
        // the view model is built.
        open_id = getIntent().getStringExtra("open_id");
        PerfectMessageViewModel perfectMessageViewModel=new PerfectMessageViewModel(this,binding);
        binding.titleBar.setTitleModel(perfectMessageViewModel.getTitleBarModel());
        binding.setMessageModel(perfectMessageViewModel);
    }
}
