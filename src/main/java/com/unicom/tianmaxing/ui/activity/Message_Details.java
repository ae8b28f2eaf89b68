/*
 * Shows one message's title, publish line and rich-text body, fetched by the "pid" extra, with
 * buttons to enlarge or shrink the text. onCreate shows a loading dialog, reads the id, prepares
 * the RichText image cache and the views, wires the buttons and then requests the message. The
 * reply either fills the views or shows the server's message. The dialog is closed on success, on
 * an error code and on a failed request. Leaving through the back image or any key sets result
 * code 528 with the starting intent for the caller.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.smtt.sdk.WebSettings;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.application.UMAPApp;
import com.mr.library_login.utlis.MyDialog;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.unicom.tianmaxing.utils.X5WebView;
import com.mr.library_login.utlis.Y;
import com.zzhoujay.richtext.RichText;

import org.xutils.http.RequestParams;

public class Message_Details extends BaseActivity {

    private ImageView back_img;
    private TextView title_text;
    private ImageView iv_jia;
    private ImageView iv_jian;
    private Message_Details activity;
    private TextView tv_headline_content;
    private String pid;
    private X5WebView wb_details;
    private String html;
    private TextView tv_title_details;
    private TextView tv_date;
    /**
     * Body and date text size in sp; the buttons keep it between 16 and 31 and move it in steps of
     * 5.
     */
    private int newsSize = 16;
    /**
     * Title size in sp, starting 2 above the body size.
     */
    private int titleSize = 18;
    private String details;
    private MyDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newsdetails);
        activity = this;
        // The loading dialog stays up until the reply has come.
        dialog = new MyDialog(activity);
        dialog.show();
        final Intent intent = getIntent();
        if (intent != null) {
            pid = intent.getStringExtra("pid");
        }
        // The cache directory is set before any RichText rendering, which getData starts.
        RichText.initCacheDir(activity);
        initView();
        initEvent();
        getData();
    }

    private void getData() {
        String token = (String) SharedPreferenceManager.get(this, "TOKEN", "");
        RequestParams params = new RequestParams(Urls.MESSAGE_DETAILS + pid);
        Y.addHeader(params, token);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                // The web view is hidden and the text view shown for both success and error codes;
                // the body is drawn only into the text view.
                wb_details.setVisibility(View.GONE);
                tv_headline_content.setVisibility(View.VISIBLE);
                JSONObject json = JSON.parseObject(result);
                Integer code = json.getInteger("code");
                // A "code" of 0 marks success; "data" is itself parsed as a JSON object holding
                // content, title, publish_time and publisher.
                if (code == 0) {
                    JSONObject jo = JSON.parseObject(json.getString("data"));
                    String content = jo.getString("content");
                    // Relative image paths are turned into absolute ones
                    if (content.contains("<img src=\"/api/")) {
                        // For example, <img src="/api/a.png"> becomes <img src=" followed by the
                        // getPagerUrl value and then a.png">, so the "/api/" prefix itself is
                        // dropped.
                        html = content.replaceAll("<img src=\"/api/", "<img src=\"" + UMAPApp.getPagerUrl());
                    } else {
                        html = content;
                    }
                    tv_title_details.setText(jo.getString("title"));
                    // The date line joins the publish time and the publisher with two spaces.
                    tv_date.setText(jo.getString("publish_time") + "  " + jo.getString("publisher"));
                    // Applies the current size, so a size chosen before the reply arrived is kept.
                    tv_headline_content.setTextSize(newsSize);
                    // bind(activity) ties the rendering to this activity, and RichText.clear in
                    // onDestroy releases it; the two extreme int values are passed as the image
                    // width and height.
                    RichText.from(html).bind(activity).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(tv_headline_content);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    Toast.makeText(activity, json.getString("msg"), Toast.LENGTH_SHORT).show();
                }
            }

            // A failed request only closes the dialog, which leaves the views empty.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dialog.dismiss();
            }
        });
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller receives result code 528 with the intent that started this screen.
                Message_Details.this.setResult(528, getIntent());
                finish();
            }
        });

        iv_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Worked steps from 16/18 are 21/23, 26/28 and 31/33. The next press gives 36,
                // which is pulled back to 31, with the title set to 38 and a toast.
                newsSize += 5;
                titleSize += 5;
                if (newsSize > 31) {
                    newsSize = 31;
                    Toast.makeText(activity, "最大了", Toast.LENGTH_SHORT).show();
                    titleSize = 38;
                }
                tv_date.setTextSize(newsSize);
                tv_title_details.setTextSize(titleSize);
                tv_headline_content.setTextSize(newsSize);
            }
        });
        iv_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Below 16 both sizes reset to 16 and 18. A press at 21/23 lands on 16/18, and one
                // more press only repeats the reset with a toast.
                newsSize -= 5;
                titleSize -= 5;
                if (newsSize < 16) {
                    newsSize = 16;
                    titleSize = 18;
                    Toast.makeText(activity, "最小了", Toast.LENGTH_SHORT).show();
                }
                tv_date.setTextSize(newsSize);
                tv_title_details.setTextSize(titleSize);
                tv_headline_content.setTextSize(newsSize);
            }
        });
    }

    private void initView() {
        back_img = findViewById(R.id.back_img);
        title_text = findViewById(R.id.title_text);
        title_text.setText("消息详情");
        iv_jia = findViewById(R.id.iv_jia);
        iv_jian = findViewById(R.id.iv_jian);
        tv_headline_content = findViewById(R.id.tv_headline_content);
        tv_title_details = findViewById(R.id.tv_title_details);
        tv_date = findViewById(R.id.tv_date);
        wb_details = findViewById(R.id.wb_details);
        // These settings configure the web view, but getData hides it as soon as a reply arrives.
        wb_details.getSettings().setBlockNetworkImage(true);
        wb_details.getSettings().setAppCacheEnabled(true);
        wb_details.getSettings().setSupportZoom(true);
        wb_details.getSettings().setJavaScriptEnabled(true);
        wb_details.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        wb_details.getSettings().setDomStorageEnabled(true);
        wb_details.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        wb_details.getSettings().setLoadWithOverviewMode(true);
        wb_details.getSettings().setDefaultTextEncodingName("UTF-8");
        wb_details.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wb_details.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not just back, so the 528 result is set before any key is passed on
        // to the default handling.
        Message_Details.this.setResult(528, getIntent());
        return super.onKeyDown(keyCode, event);
    }
}
