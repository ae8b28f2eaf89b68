/*
 * Lets the user type a feedback message of up to 200 characters, submit it, and open a list of
 * earlier feedback. onCreate finds the views, attaches a live character counter to the message box
 * and wires the buttons. onResume fetches a count from the feedback-state endpoint each time the
 * screen comes back, and the history icon turns red when that count is above zero. The submit
 * button posts the trimmed text with the stored token and closes the screen once the reply reports
 * success.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import org.xutils.http.RequestParams;

public class Me_Setting_YJFK extends BaseActivity {

    /**
     * Set in initView; the click handlers and request callbacks use it as the Context, so initView
     * has to run before any of them.
     */
    private Me_Setting_YJFK activity;
    private ImageView iv_historical;
    private ImageView back_img;
    private EditText et_message;
    private TextView tv_textlength;
    private Button btn_ok;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_setting_yjfk);
        // initView must run first because showCharNumber attaches its watcher to et_message, which
        // is null until the view lookup.
        initView();
        showCharNumber(200);
        // Sets the counter from whatever the box holds at start, showing "0" when it is empty; the
        // watcher counts every later change.
        if (TextUtils.isEmpty(et_message.getText().toString())) {
            tv_textlength.setText(0 + "");
        } else {
            int length02 = et_message.getText().length() + 0;
            tv_textlength.setText(String.valueOf(length02));
        }
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so coming back from the feedback list
        // refreshes the history icon.
        getState();
    }

    private void getState() {
        String token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
        RequestParams params = new RequestParams(Urls.FEEDBACK_STATE);
        Y.addHeader(params, token);
        Y.get(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    // The "data" field is read as a number: above zero shows the red icon, and
                    // zero or less shows the plain one.
                    Integer data = JSON.parseObject(result).getInteger("data");
                    if (data > 0) {
                        iv_historical.setImageResource(R.mipmap.me_yjfk_red);
                    } else {
                        iv_historical.setImageResource(R.mipmap.me_yjfk_null);
                    }
                }
            }
        });
    }

    private void initEvent() {
        iv_historical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Me_Feedback_List.class);
                startActivity(intent);
            }
        });
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so a message of only spaces counts as empty and is
                // rejected with a toast.
                String trim = et_message.getText().toString().trim();
                // Nothing happens on this click unless Y.isFastClick returns true.
                if (Y.isFastClick()) {
                    if (TextUtils.isEmpty(trim)) {
                        Toast.makeText(activity, "反馈信息为空,请输入", Toast.LENGTH_SHORT).show();
                    } else {
                        String token = (String) SharedPreferenceManager.get(activity, "TOKEN", "");
                        RequestParams params = new RequestParams(Urls.FEEDBACK);
                        Y.addHeader(params, token);
                        // The trimmed text is sent as the "content" form field; a successful reply
                        // closes the screen, and any other reply shows the server's "msg".
                        params.addBodyParameter("content", trim);
                        Y.post(params, new Y.MyCommonCall<String>() {
                            @Override
                            public void onSuccess(String result) {
                                if (Y.postSuccress(result)) {
                                    Toast.makeText(activity, "反馈信息提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    String msg = JSON.parseObject(result).getString("msg");
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    private void initView() {
        activity = this;
        back_img = findViewById(R.id.back_img);
        et_message = findViewById(R.id.et_message);
        tv_textlength = findViewById(R.id.tv_textlength);
        btn_ok = findViewById(R.id.btn_ok);
        iv_historical = findViewById(R.id.iv_historical);
    }

    /**
     * Keeps tv_textlength equal to the message length after every edit and caps the text at maxNum
     * characters, which onCreate sets to 200 to match the toast.
     */
    private void showCharNumber(final int maxNum) {
        et_message.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // s is the field's own editable text, so by afterTextChanged temp already holds
                // the edited text and its length is the new length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the length after the edit, before any cut made below.
                int length01 = s.length() + 0;
                tv_textlength.setText(String.valueOf(length01));
                selectionStart = et_message.getSelectionStart();
                selectionEnd = et_message.getSelectionEnd();
                // Over the limit: drop the character just typed and keep the cursor in place
                if (temp.length() > maxNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    et_message.setText(s);
                    et_message.setSelection(tempSelection);
                    Toast.makeText(Me_Setting_YJFK.this, "最多200字", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
