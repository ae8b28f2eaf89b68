/*
 * Shows a banner screen whose header image Glide loads from a fixed remote address, with two rows
 * that open SSLH_Activity and XWZX_Activity and a back image that finishes the activity.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.unicom.tianmaxing.R;

public class LH_Activity extends BaseActivity {
    private ImageView back_img;
    private LinearLayout ll_sslh;
    private LinearLayout ll_xwzx;
    private LH_Activity activity;
    private ImageView iv_topbg;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lhbanner_activity);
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
        ll_sslh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SSLH_Activity.class);
                startActivity(intent);
            }
        });

        ll_xwzx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, XWZX_Activity.class);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        // Assigned here because initView runs before initEvent, and the click listeners build
        // their Intents from it.
        activity = this;
        back_img = findViewById(R.id.back_img);
        ll_sslh = findViewById(R.id.ll_sslh);
        ll_xwzx = findViewById(R.id.ll_xwzx);
        iv_topbg = findViewById(R.id.iv_topbg);
        // Glide.with(activity) ties the load to this activity's lifecycle.
        Glide.with(activity).load("https://static.example/fcc1978ba9b02b90482af3345113b90.png").into(iv_topbg);
    }
}
