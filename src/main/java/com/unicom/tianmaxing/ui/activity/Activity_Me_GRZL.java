/*
 * Fills the profile screen once in onCreate from stored values under the keys icon, real_name,
 * userName, phone and is_certification. Tapping the name row starts the edit screen for a result.
 * onActivityResult passes the returned name to setUserName. setUserName posts the name with the
 * stored token, and updates the label and the stored values only when the server reports success.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.utils.MyImageView;

import org.xutils.http.RequestParams;

/**
 * 我的--个人资料：头像、用户名、账号、手机号与实名状态，取自我的页面存下的用户信息；
 * 点用户名进入修改页，改好的用户名提交服务器后在这里和我的页面显示
 */
public class Activity_Me_GRZL extends BaseActivity {

    /**
     * 打开修改用户名页的请求码；那一页以结果码11返回新用户名
     */
    private static final int REQUEST_USERNAME = 10;

    /**
     * Holds this activity; it serves as the Context for preferences, Glide and toasts, including
     * inside the anonymous listeners.
     */
    private Activity_Me_GRZL activity;
    private ImageView back_img;
    private MyImageView iv_icon;
    private LinearLayout ll_username;
    private TextView tv_username;
    private TextView tv_account;
    private TextView tv_phone;
    private TextView tv_smrz;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_grzl);
        initView();
        initEvent();
    }

    private void initView() {
        activity = this;
        back_img = findViewById(R.id.back_img);
        iv_icon = findViewById(R.id.iv_icon);
        ll_username = findViewById(R.id.ll_username);
        tv_username = findViewById(R.id.tv_username);
        tv_account = findViewById(R.id.tv_account);
        tv_phone = findViewById(R.id.tv_phone);
        tv_smrz = findViewById(R.id.tv_smrz);

        // The default avatar is shown while the icon loads and whenever loading fails, for example
        // when the stored URL is empty.
        Glide.with(activity).load((String) SharedPreferenceManager.get(activity, "icon", "")).placeholder(R.mipmap.touxiang).error(R.mipmap.touxiang).into(iv_icon);
        tv_username.setText((String) SharedPreferenceManager.get(activity, "real_name", ""));
        tv_account.setText((String) SharedPreferenceManager.get(activity, "userName", ""));
        // 手机号中间四位用 **** 隐藏
        String phone = (String) SharedPreferenceManager.get(activity, "phone", "");
        // Only values of 7 or more characters are masked. For example, 12345678901 becomes
        // 123****8901, while a shorter value is shown unchanged.
        if (phone.length() >= 7) {
            tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
        } else {
            tv_phone.setText(phone);
        }
        // The cast requires that a Boolean was stored under is_certification. The default false
        // applies when nothing was saved.
        boolean certified = (Boolean) SharedPreferenceManager.get(activity, "is_certification", false);
        tv_smrz.setText(certified ? "已认证" : "未认证");
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Activity_SettingUserName.class);
                // Sends the displayed name so the edit page can show it as its starting value.
                intent.putExtra("username", tv_username.getText().toString());
                startActivityForResult(intent, REQUEST_USERNAME);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than 11, or missing data, leaves the name unchanged; backing out
        // of the edit page is one such case.
        if (requestCode == REQUEST_USERNAME && resultCode == 11 && data != null) {
            setUserName(data.getStringExtra("newUserName"));
        }
    }

    /**
     * 提交新用户名；成功后显示出来并存下，账号安全页等读的也是它
     */
    private void setUserName(final String userName) {
        // The token defaults to an empty string when none has been stored.
        String token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
        RequestParams params = new RequestParams(Urls.SET_USERMSG);
        Y.addHeader(params, token);
        params.addBodyParameter("real_name", userName);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                // Y.postSuccress decides success from the response text. Only on success are both
                // preference keys updated, so screens reading either key get the new name.
                if (Y.postSuccress(result)) {
                    tv_username.setText(userName);
                    SharedPreferenceManager.put(activity, "real_name", userName);
                    SharedPreferenceManager.put(activity, "USERNAME", userName);
                } else {
                    // The failure message is read from the msg field, which requires the response
                    // to be JSON.
                    Toast.makeText(activity, JSON.parseObject(result).getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error, both the label and the stored name keep their old values.
                Toast.makeText(activity, "用户名修改失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
