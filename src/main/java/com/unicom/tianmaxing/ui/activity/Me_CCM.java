/*
 * Shows the ride-code screen: it inflates the ccm_me layout, sets a fixed title and lets the back
 * image finish the activity.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.unicom.tianmaxing.R;

public class Me_CCM extends BaseActivity {

    private TextView title_text;
    private ImageView back_img;
    private Me_CCM activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ccm_me);

        initView();

        // initView has to run first, because it assigns back_img, which is used here.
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
        activity = this;
        back_img = findViewById(R.id.back_img);
        title_text = findViewById(R.id.title_text);

        title_text.setText("乘车码");
    }


}
