/*
 * Shows a card screen from the ybcard_me layout. onCreate inflates the layout, looks up the back
 * image and two text views in initView, and then initEvent makes the back image close the
 * activity.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.tianmaxing.R;

public class Me_YBK extends BaseActivity {

    private Me_YBK activity;
    private ImageView back_img;
    private TextView tv_cardname;
    private TextView tv_cardnum;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ybcard_me);
        initView();
        initEvent();
    }

    /**
     * Must follow initView, since back_img is null until the lookup.
     */
    private void initEvent() {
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
