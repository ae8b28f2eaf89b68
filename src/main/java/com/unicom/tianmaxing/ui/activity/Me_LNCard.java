/*
 * Shows the lncard_me layout with a back image that closes the screen. initView looks up the card
 * name and number text views, and initEvent wires the back image, so initView must run first.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.tianmaxing.R;

public class Me_LNCard extends BaseActivity {
    private Me_LNCard activity;
    private ImageView back_img;
    private TextView tv_cardname;
    private TextView tv_cardnum;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lncard_me);
        initView();
        initEvent();
    }

    private void initEvent() {
        // Closing only finishes this screen; no result or event is sent back.
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        activity = this;
        back_img = findViewById(R.id.back_img);
        tv_cardname = findViewById(R.id.tv_cardname);
        tv_cardnum = findViewById(R.id.tv_cardnum);
    }
}
