/*
 * Shows the confirmed name, sex, birth date and card number from the DetectBeen passed in the
 * "data" extra. The screen closes on the button, the back image or the back key. Each way out
 * finishes the screen and posts a DataBus with code 1 on JSFinishUserAuth, ending the check as a
 * success.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.unicom.base.been.DataBus;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.unicom.centre.market.been.DetectBeen;
import com.unicom.tianmaxing.R;

//验证成功
public class Me_GRZL_YZCG extends BaseActivity {
    private ImageView mBackImg;
    private Button mButton;
    private DetectBeen been;
    private TextView mTextViewName;
    private TextView mTextViewSex;
    private TextView mTextViewBirthday;
    private TextView mTextViewId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_yzcg);
        // The extra must be present before initView runs, because initView reads its getters to
        // fill the four text views.
        been = (DetectBeen) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        mBackImg = findViewById(R.id.back_img);
        mTextViewName = findViewById(R.id.textView_name);
        mTextViewSex = findViewById(R.id.textView_sex);
        mTextViewBirthday = findViewById(R.id.textView_birthday);
        mTextViewId = findViewById(R.id.textView_id);
        mButton = findViewById(R.id.button);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the back image do the same thing, so either one reports success.
                finish();
                LiveEventBus.get("JSFinishUserAuth").post(new DataBus(1,"成功"));
            }
        });
        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                LiveEventBus.get("JSFinishUserAuth").post(new DataBus(1,"成功"));
            }
        });
        mTextViewId.setText(been.getCard_num());
        mTextViewSex.setText(been.getSex());
        mTextViewName.setText(been.getName());
        mTextViewBirthday.setText(been.getBirth());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            LiveEventBus.get("JSFinishUserAuth").post(new DataBus(1,"验证"));
            // The back key also posts code 1, with a different message, and returns false after
            // finishing.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
