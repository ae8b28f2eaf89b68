/*
 * Shows the screen routed as /login/Html5Activity. initData builds an Html5ViewModel from this
 * activity and its binding, hands its title bar model to the nested tbaTitleLayout binding and
 * binds the model as htmlModel.
 */
package com.mr.library_login.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.os.Bundle;

import com.chinaunicomlib.base.base.BaseActivity;
import com.mr.library_login.BR;
import com.mr.library_login.R;
import com.mr.library_login.databinding.ActivityHtml5Binding;
import com.mr.library_login.viewmodel.Html5ViewModel;

/**
 * ARouter looks the activity up by this exact path string, so navigation by path must use the same
 * text.
 */
@Route(path = "/login/Html5Activity")
public class Html5Activity extends BaseActivity<ActivityHtml5Binding, Html5ViewModel> {
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_html5;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Html5ViewModel html5ViewModel=new Html5ViewModel(this,binding);
        binding.tbaTitleLayout.setTitleModel(html5ViewModel.getTitleBarModel());
        binding.setHtmlModel(html5ViewModel);
    }
}
