/*
 * Builds the settings screen and registers it with AppManager. It shows the current cache size and
 * sends every row tap through one onClick switch that picks an action by view id. The actions are
 * a confirm dialog that clears the cache, the user agreement or privacy policy opened in
 * Home_Tab_WebView with name and url extras, the about page, and the version history. initView
 * must run before initEvent, because initEvent registers the activity field as the listener and
 * only initView assigns it.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.unicom.tianmaxing.R;
import com.chinaunicomlib.base.base.AppManager;
import com.unicom.tianmaxing.utils.DataCleanManager;
import com.unicom.tianmaxing.utils.TransparentDialog;

/**
 * 我的--设置
 */
public class Activity_Me_Setting extends BaseActivity implements View.OnClickListener {
    private Activity_Me_Setting activity;
    private LinearLayout ll_qlhc;
    private LinearLayout ll_yhxy;
    private LinearLayout ll_yszc;
    private LinearLayout ll_gy;
    private LinearLayout ll_xgnjs;
    private ImageView back_img;
    private TextView tv_hc;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.me_setting_activity);

        // initEvent passes the activity field to setOnClickListener, and that field stays null
        // until initView sets it.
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
        ll_qlhc.setOnClickListener(activity);
        ll_yhxy.setOnClickListener(activity);
        ll_yszc.setOnClickListener(activity);
        ll_gy.setOnClickListener(activity);
        ll_xgnjs.setOnClickListener(activity);
    }

    private void initView() {
        activity = this;
        back_img = findViewById(R.id.back_img);
        ll_qlhc = findViewById(R.id.ll_qlhc);
        ll_yhxy = findViewById(R.id.ll_yhxy);
        ll_yszc = findViewById(R.id.ll_yszc);
        ll_gy = findViewById(R.id.ll_gy);
        ll_xgnjs = findViewById(R.id.ll_xgnjs);
        tv_hc = findViewById(R.id.tv_hc);
        try {
            // Working out the size can throw; the error is only printed, and tv_hc keeps the text
            // from its layout.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(activity);
            tv_hc.setText(totalCacheSize);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only views that were given this activity as their click listener reach this switch; an
        // id with no matching case does nothing.
        switch (v.getId()) {
            case R.id.btn_exit:
                //退出
                AppManager.getAppManager().AppExit(activity);
                break;
            case R.id.ll_qlhc:
                showDialog();
                break;
            case R.id.ll_yhxy:
                Intent intent1 = new Intent(activity, Home_Tab_WebView.class);
                intent1.putExtra("name", "用户协议");
                intent1.putExtra("url", "https://app.example/appQrcode/userAgreement.html");
                startActivity(intent1);
                break;
            case R.id.ll_yszc:
                Intent intent2 = new Intent(activity, Home_Tab_WebView.class);
                intent2.putExtra("name", "隐私政策");
                intent2.putExtra("url", "https://app.example/appQrcode/privacyPolicy.html");
                startActivity(intent2);
                break;
            case R.id.ll_gy:
                startActivity(new Intent(activity, Activity_Me_GY.class));
                break;
            case R.id.ll_xgnjs:
                startActivity(new Intent(activity, Activity_Historical_Version.class));
                break;
        }
    }

    /**
     * 清理缓存对话框
     */
    private void showDialog() {
        // The confirm button clears every cache, reads the size again and updates tv_hc; the
        // cancel button only closes the dialog.
        final TransparentDialog mdialog = new TransparentDialog(activity);
        mdialog.setTv("确定要清除缓存吗？");
        mdialog.setOnExitListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check ignores a confirm tap that arrives after the dialog has
                // already been dismissed.
                if (mdialog.isShowing()) {
                    DataCleanManager.clearAllCache(activity);
                    try {
                        // The size is read again after clearing so that the row shows the new
                        // total; if that read throws, the toast is skipped but the dialog still
                        // closes.
                        String totalCacheSize = DataCleanManager.getTotalCacheSize(activity);
                        tv_hc.setText(totalCacheSize);
                        Toast.makeText(activity, "缓存清理完毕", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mdialog.dismiss();
                }
            }
        });
        mdialog.setOnCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mdialog != null && mdialog.isShowing()) {
                    mdialog.dismiss();
                }
            }
        });
        mdialog.show();
    }
}
