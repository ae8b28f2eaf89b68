/*
 * Shows the About page: a back button that closes it, and a label with the version name read from
 * the package manager when the page is created.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.tianmaxing.R;

/**
 * 我的--设置--关于：应用图标、名称与当前版本
 */
public class Activity_Me_GY extends BaseActivity {

    private ImageView back_img;
    private TextView tv_version;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_gy);
        back_img = findViewById(R.id.back_img);
        tv_version = findViewById(R.id.tv_version);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looks up the app's own package. If the lookup throws, the label keeps its layout text
        // and the stack trace is printed.
        try {
            tv_version.setText("当前版本 V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
