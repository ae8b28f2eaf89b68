/*
 * Shows one news item's title, publish line and rich-text body, fetched by the "id" extra with the
 * stored token. onCreate reads the id; initView then stores the activity, prepares the RichText
 * cache and finds the views before getData sends the request. That order matters because getData
 * reads the token through activity. On a successful reply the content's image paths are rewritten
 * and the result is rendered into tv_headline_content as clickable rich text.
 */
package com.unicom.tianmaxing.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.application.UMAPApp;
import com.mr.library_login.utlis.SharedPreferenceManager;
import com.mr.library_login.utlis.Y;
import com.zzhoujay.richtext.RichText;

import org.xutils.http.RequestParams;

public class NewsLHDetails_Activity extends BaseActivity {

    private ImageView back_img;
    private TextView title_text;
    private NewsLHDetails_Activity activity;
    private TextView tv_title_details;
    private TextView tv_headline_content;
    private String id;
    private TextView tv_date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sslh_activity);
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        initView();
        initEvent();
        getData();
    }

    private void getData() {
        // The id is appended to the path as a string; the trailing empty string changes nothing.
        RequestParams params = new RequestParams(Urls.TWO_MEET_NEWS_INFO + id + "");
        Y.addHeader(params, (String) SharedPreferenceManager.get(activity, "TOKEN", ""));
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    JSONObject jsonObjectContent = JSON.parseObject(result);
                    JSONObject data = JSON.parseObject(jsonObjectContent.getString("data"));
                    String content = data.getString("content");
                    tv_title_details.setText(data.getString("title"));
                    tv_date.setText(data.getString("publish_time") + "  " + data.getString("publisher"));
                    if (content.contains("<img src=\"/api/")) {
                        content = content.replaceAll("<img src=\"/api/", "<img src=\"" + UMAPApp.getPagerUrl());
                    } else {
                        content = content.replaceAll("http://", "https://");
                    }
                    // clickable(true) lets the rendered links and images respond to taps; the two
                    // extreme int values are passed as the image width and height.
                    RichText.from(content).showBorder(false)
                            .clickable(true)
                            .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                            .into(tv_headline_content);
                }
            }
        });
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what RichText holds for this activity, matching the cache set up in initView.
        RichText.clear(activity);
    }

    private void initView() {
        activity = this;
        RichText.initCacheDir(this);
        back_img = findViewById(R.id.back_img);
        tv_title_details = findViewById(R.id.tv_title_details);
        title_text = findViewById(R.id.title_text);
        title_text.setText("新闻详情");
        tv_headline_content = findViewById(R.id.tv_headline_content);
        tv_date = findViewById(R.id.tv_date);
    }
}
