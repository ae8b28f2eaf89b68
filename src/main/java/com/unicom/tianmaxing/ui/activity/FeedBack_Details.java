/*
 * Shows one feedback entry, its question and any reply, for the id passed in the intent's "pid"
 * extra. onCreate reads the id, binds the views and gives both cards a shadow, wires the back
 * button, and then requests the entry asynchronously using the stored token. The response fills in
 * the question and reveals the reply card only when the reply is non-empty. Leaving through the
 * back button or a key press sets result code 521 for the caller.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.idl.face.platform.utils.DensityUtils;
import com.hitomi.cslibrary.CrazyShadow;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;

import org.xutils.http.RequestParams;

public class FeedBack_Details extends BaseActivity{
    private Intent intent;
    /**
     * Feedback id from the launching intent; it stays null when there is no intent and is then
     * sent as the request's pid.
     */
    private String pid;
    private TextView title_text;
    private ImageView back_img;
    private ImageView iv_ask;
    private TextView tv_ask;
    private ImageView iv_answer;
    private TextView tv_answer;
    private LinearLayout ll_answer;
    private LinearLayout ll_ask;
    private FeedBack_Details activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_details);
        intent = getIntent();
        if (intent!=null){
            pid = intent.getStringExtra("pid");
        }
        initView();
        initEvent();
        getDetailsData();
    }

    private void getDetailsData() {
        // The token saved under "TOKEN", or an empty string if none is stored, goes into the
        // request header through Y.addHeader.
        String token = (String) SharedPreferenceManager.get(FeedBack_Details.this,"TOKEN","");
        RequestParams requestParams = new RequestParams(Urls.FEEDBACK_DETAIL);
        Y.addHeader(requestParams, token);
        requestParams.addBodyParameter("pid",pid);
        Y.get(requestParams, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a response that Y.postSuccress accepts is parsed, and anything else leaves
                // the views as laid out. The entry is a JSON string stored under "data", which is
                // why it is parsed a second time.
                if (Y.postSuccress(result)){
                    String data = JSON.parseObject(result).getString("data");
                    JSONObject convertObj = JSON.parseObject(data);
                    tv_ask.setText(convertObj.getString("content")); //提问内容
                    String reply = convertObj.getString("reply"); //回复内容
                    // An empty or missing reply leaves the answer card at its layout visibility,
                    // so unanswered feedback shows only the question.
                    if (!TextUtils.isEmpty(reply)){
                        tv_answer.setText(reply);
                        ll_answer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent.putExtra("read", 2);
                // The caller receives result code 521 with no data intent attached.
                FeedBack_Details.this.setResult(521);
                FeedBack_Details.this.finish();
            }
        });
    }

    private void initView() {
        activity = FeedBack_Details.this;
        title_text = findViewById(R.id.title_text);
        title_text.setText("反馈详情");
        back_img = findViewById(R.id.back_img);
        iv_ask = findViewById(R.id.iv_ask);
        tv_ask = findViewById(R.id.tv_ask);
        iv_answer = findViewById(R.id.iv_answer);
        tv_answer = findViewById(R.id.tv_answer);

        ll_answer = findViewById(R.id.ll_answer);
        // Both cards get the same shadow radius, corner and white background, with the sizes
        // converted from dp to pixels first.
        new CrazyShadow.Builder()
                .setContext(activity)
                .setDirection(2048)
                .setShadowRadius(DensityUtils.dip2px(activity, 4.0f))
                .setCorner(DensityUtils.dip2px(activity, 5.0f))
                .setBackground(Color.parseColor("#ffffff"))
                .setImpl("drawer")
                .action(ll_answer)
                .show();
        ll_ask = findViewById(R.id.ll_ask);
        new CrazyShadow.Builder()
                .setContext(activity)
                .setDirection(2048)
                .setShadowRadius(DensityUtils.dip2px(activity, 4.0f))
                .setCorner(DensityUtils.dip2px(activity, 5.0f))
                .setBackground(Color.parseColor("#ffffff"))
                .setImpl("drawer")
                .action(ll_ask)
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // The result code is set on every key press before the default handling, so a back key
            // that finishes the activity still returns 521.
            intent.putExtra("read", 2);
            this.setResult(521);
            return super.onKeyDown(keyCode, event);

    }
}
