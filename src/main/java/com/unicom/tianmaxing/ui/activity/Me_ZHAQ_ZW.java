/*
 * Lets the user turn fingerprint login on or off with a switch and stores the choice as 0 or 1
 * under "ZWDL_STATUS" in shared preferences. onCreate restores the switch from the stored value
 * before it attaches the listener. After that, the listener writes the new value and shows a toast
 * on each change. The value 1 is only written on API 23 or later, and only when at least one
 * fingerprint is enrolled.
 */
package com.unicom.tianmaxing.ui.activity;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.tianmaxing.R;
import com.mr.library_login.utlis.SharedPreferenceManager;

public class Me_ZHAQ_ZW extends BaseActivity {

    private TextView tv_title;
    private ImageView iv_back;
    private Switch switch_status;
    private Me_ZHAQ_ZW activity_zw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_zhaq_zw);
        initView();
        // A missing value reads as 0, so the switch starts off until the user has enabled it.
        Integer status = (Integer) SharedPreferenceManager.get(activity_zw, "ZWDL_STATUS", 0);
        if (status == 0) {
            switch_status.setChecked(false);
        } else {
            switch_status.setChecked(true);
        }
        // The listener is attached after the switch is restored, so setting the saved state
        // neither writes the preference nor shows a toast.
        initEvent();
    }

    private void initEvent() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        switch_status.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // FingerprintManager exists only from API 23 (M); below that, turning the
                    // switch on changes nothing stored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        FingerprintManager fingerprintManager = (FingerprintManager) activity_zw.getSystemService(FINGERPRINT_SERVICE);
                        if (!fingerprintManager.hasEnrolledFingerprints()) {
                            Toast.makeText(activity_zw, "指纹未录入", Toast.LENGTH_SHORT).show();
                            // Unchecking here calls this listener again with isChecked false,
                            // which stores 0 and also shows the closed toast.
                            switch_status.setChecked(false);
                        } else {
                            SharedPreferenceManager.put(activity_zw, "ZWDL_STATUS", 1);
                            switch_status.setChecked(true);
                            Toast.makeText(activity_zw, "指纹登录已开启", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    SharedPreferenceManager.put(activity_zw, "ZWDL_STATUS", 0);
                    Toast.makeText(activity_zw, "指纹登录已关闭", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initView() {
        activity_zw = this;
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("设置指纹登录");
        iv_back = findViewById(R.id.iv_back);
        switch_status = findViewById(R.id.switch_status);
    }

}
