/*
 * Shows an introduction screen with a video player, its poster image and a block of text fetched
 * from the server. onCreate sets up the JzvdStd player with a fixed video address and title, loads
 * the poster into the player's own poster view with Glide, and requests the text, which fills
 * tv_message_data when the reply reports success. Playback is released when the screen pauses or
 * stops, and the back key is offered to both video player libraries before the screen closes.
 */
package com.unicom.tianmaxing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chinaunicomlib.base.utils.videoplayer.NiceVideoPlayerManager;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.http.Urls;
import com.mr.library_login.utlis.Y;

import org.xutils.http.RequestParams;

public class Me_WZTMX extends BaseActivity {
    private String video = "https://media.example/frontPage.mp4";
    private Me_WZTMX activity;
    private JzvdStd jz_video;
    private ImageView back_img;
    private TextView title_text;
    private TextView tv_message_data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_videotest);
        activity = this;
        jz_video = findViewById(R.id.jz_video);
        back_img = findViewById(R.id.back_img);
        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_text = findViewById(R.id.title_text);
        title_text.setText(getString(R.string.wztmx_toptitle));
        tv_message_data = findViewById(R.id.tv_message_data);
        getMessageData();
        jz_video.setUp(video, getString(R.string.wztmx_title));
        Glide.with(activity).load("https://media.example/frontPage.jpg").into(jz_video.posterImageView);
    }

    private void getMessageData() {
        RequestParams params = new RequestParams(Urls.WZTMX);
        // Sent without a token header; the reply's "data" string is shown as it is.
        Y.post(params, new Y.MyCommonCall<String>() {
            @Override
            public void onSuccess(String result) {
                if (Y.postSuccress(result)) {
                    JSONObject jsonObject = JSON.parseObject(result);
                    tv_message_data.setText(jsonObject.getString("data"));
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // Either player library may take the back press; the screen closes only when neither does.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every Jzvd video here stops playback as soon as the screen leaves the
        // foreground, before onStop runs.
        Jzvd.releaseAllVideos();
    }

}
