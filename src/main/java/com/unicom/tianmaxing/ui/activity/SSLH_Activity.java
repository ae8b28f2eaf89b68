/*
 * Shows one news article. onCreate finds the views, wires the back button and calls getData, which
 * requests TWO_MEET_NEWS_TOP through Y.post. When Y.postSuccress accepts the reply, the title,
 * publish time and publisher fill text views, and the HTML content is rendered with RichText into
 * tv_headline_content after its addresses are rewritten. The RichText cache folder is set up in
 * initView and cleared for this activity in onDestroy.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.unicom.tianmaxing.ui.application.UMAPApp;
import com.mr.library_login.utlis.Y;
import com.zzhoujay.richtext.RichText;

import org.xutils.http.RequestParams;

public class SSLH_Activity extends BaseActivity {

    private SSLH_Activity activity;
    private ImageView back_img;
    private TextView title_text, tv_headline_content, tv_date, tv_title_details;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sslh_activity);
        initView();
        initEvent();
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams(Urls.TWO_MEET_NEWS_TOP);
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    JSONObject object = JSON.parseObject(result);
                    // The data field is read as a string and parsed again as its own JSON object.
                    JSONObject data = JSON.parseObject(object.getString("data"));

                    String content = data.getString("content");
                    tv_title_details.setText(data.getString("title"));
                    tv_date.setText(data.getString("publish_time") + "  " + data.getString("publisher"));

                    if (content.contains("<img src=\"/api/")) {
                        content = content.replaceAll("<img src=\"/api/", "<img src=\"" + UMAPApp.getPagerUrl());
                    } else if (content.contains("http://")) {
                        content = content.replaceAll("http://", "https://");
                    }

                    RichText.from(content)     //设置文本
                            .showBorder(false)     //不显示图片边框
                            .clickable(true)       //设置图片可点击
                            .size(Integer.MAX_VALUE, Integer.MIN_VALUE)   // - 显示大小
                            .into(tv_headline_content);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses activity, which initView assigned, to release RichText resources tied to this
        // screen.
        RichText.clear(activity);
    }

    private void initEvent() {
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        activity = this;
        // The cache folder is set here in initView, before getData makes any RichText.from call.
        RichText.initCacheDir(this);   //初始化缓存目录
        back_img = findViewById(R.id.back_img);  //返回

        tv_title_details = findViewById(R.id.tv_title_details);  //标题

        title_text = findViewById(R.id.title_text);
        // The header title is fixed text and is not taken from the reply.
        title_text.setText("\"数\"说两会");

        tv_headline_content = findViewById(R.id.tv_headline_content);  //内容或者图片

        tv_date = findViewById(R.id.tv_date);  //发布时间和发布者
    }
}
