/*
 * Shows a confirmation screen where the confirm button stores 1 under the SLSTATUS preference key,
 * opens Me_CCM and closes itself, while the back image only closes it. initView must run before
 * initEvent because the listeners go on the views and context that initView fills in.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.unicom.tianmaxing.R;
import com.mr.library_login.utlis.SharedPreferenceManager;

public class Me_GJKSL extends BaseActivity {
    private Button btn_ok;
    private Me_GJKSL activity;
    private ImageView back_img;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buscard_apply_me);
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

        // The status is written before Me_CCM starts, so that screen can already read 1 when it
        // opens. finish then takes this screen off the back stack.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申领成功修改状态
                SharedPreferenceManager.put(activity,"SLSTATUS",1);//申领成功 1
                //申领成功跳转我自己
                Intent intent = new Intent(activity, Me_CCM.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initView() {
        activity = this;
        back_img = findViewById(R.id.back_img);
        btn_ok = findViewById(R.id.btn_ok);
    }
}
