package com.mr.library_login.utlis;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The 60-second wait after an SMS code is requested, shown on the get-code text. It cannot be
 * clicked while counting; at the end it shows the label again and can be clicked.
 */
public class TimeUtils {

    private final TextView textView;
    private final String label;

    /**
     * @param textView the get-code text
     * @param label    its text when not counting, e.g. "获取验证码"
     */
    public TimeUtils(TextView textView, String label) {
        this.textView = textView;
        this.label = label;
    }

    public void RunTimer() {
        textView.setClickable(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setClickable(false);
                textView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setText(label);
                textView.setClickable(true);
            }
        }.start();
    }
}
