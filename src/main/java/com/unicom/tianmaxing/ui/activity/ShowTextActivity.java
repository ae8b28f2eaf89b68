/*
 * Displays text passed in the launching Intent under the extra showTextActivity_text_param, with a
 * fixed title and a back button that finishes the screen. initData must run before initView,
 * because initView reads the field it fills. A missing extra leaves text null, which the TextView
 * shows as empty.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.unicom.tianmaxing.R;

public class ShowTextActivity extends BaseActivity {
    String text;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_text);
        initData();
        initView();
    }

    private void initData() {
        text = getIntent().getStringExtra("showTextActivity_text_param");
    }

    private void initView() {
        findViewById(R.id.rl_back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.title_text)).setText("天马行");
        ((TextView)findViewById(R.id.tv_show_text)).setText(text);
    }
}
