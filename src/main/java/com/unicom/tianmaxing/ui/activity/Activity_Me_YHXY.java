/*
 * Shows the user agreement screen with a back button that closes it. The title and agreement text
 * are filled in only when Y.pageNameTMX returns true for this activity; otherwise the layout's own
 * texts stay.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.tianmaxing.R;
import com.mr.library_login.utlis.Y;

/**
 * 用户协议界面
 */
public class Activity_Me_YHXY extends BaseActivity {

    private Activity_Me_YHXY activity;
    private ImageView back_img;
    private TextView title_text;
    private TextView tv_yhxy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.me_yhxy_activity);
        initView();
        initEvent();
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // activity is set before the check below, because Y.pageNameTMX receives it as its
        // argument.
        activity = this;
        back_img = findViewById(R.id.back_img);
        title_text = findViewById(R.id.title_text);
        tv_yhxy = findViewById(R.id.tv_yhxy);
        //仅在天马行包名下显示协议内容
        if (Y.pageNameTMX(activity)) {
            title_text.setText("天马行用户服务协议");
            tv_yhxy.setText(getString(R.string.me_yhxy));
        }
    }
}
