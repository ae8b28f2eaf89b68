/*
 * Uses the login library's update dialog and changes only what "later" does: it calls
 * WelcomeActivity.loadMainUI with the held activity, so declining an optional update continues
 * into the app.
 */
package com.unicom.tianmaxing.utils;

import android.app.Activity;

import com.mr.library_login.bean.Version_Bean;
import com.unicom.tianmaxing.ui.activity.WelcomeActivity;

/**
 * 描述：应用的版本更新提示，与登录库的相同；可选更新点"以后再说"后继续进入应用（引导页、登录页或首页）
 */
public class upDataDialog extends com.mr.library_login.utlis.upDataDialog {
    /**
     * Held only so onLater can pass it to loadMainUI.
     */
    private final Activity activity;

    public upDataDialog(Activity activity, String versionName, String instructions, int state, Version_Bean bean) {
        super(activity, versionName, instructions, state, bean);
        this.activity = activity;
    }

    @Override
    protected void onLater() {
        WelcomeActivity.loadMainUI(activity);
    }
}
