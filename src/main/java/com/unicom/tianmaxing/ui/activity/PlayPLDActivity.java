/*
 * Plays a video with PLDroid's PLVideoView. onCreate reads the title, URL and resume position from
 * the json extra, sets the title bar, and starts loading unless the URL is empty. When the player
 * reports that it is prepared, the loading indicator is hidden and playback seeks to the saved
 * position. onPause, onResume and onDestroy pause, start and stop the view in turn.
 */
package com.unicom.tianmaxing.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.utils.MediaController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：网页插件打开的视频播放页：extra "json"为视频信息（playUrl或flashUrl为地址，name或title为标题，
 * progress为上次播放到的秒数），准备好后从该位置播放
 */
public class PlayPLDActivity extends BaseActivity {

    private PLVideoView mVideoView;
    private String flashUrl;
    private String title;
    private int progress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playpld);
        try {
            // If the JSON string is malformed, the exception is caught below and title, URL and
            // progress keep their field defaults: null, null and 0.
            JSONObject jsonObject = new JSONObject(getIntent().getExtras().getString("json"));
            // optString returns an empty string for a missing key, which lets the isEmpty check
            // fall back to the title key.
            title = jsonObject.optString("name");
            if (TextUtils.isEmpty(title)) {
                title = jsonObject.optString("title");
            }
            flashUrl = jsonObject.optString("playUrl");
            if (TextUtils.isEmpty(flashUrl)) {
                flashUrl = jsonObject.optString("flashUrl");
            }
            // The position is in seconds; it is 0 when absent, so playback starts at the
            // beginning.
            progress = jsonObject.optInt("progress");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.StatInfoTextView)).setText(title);
        findViewById(R.id.bc_tv).setVisibility(View.GONE);
        findViewById(R.id.back_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideoView = findViewById(R.id.buffer);
        // With no URL, only the toast is shown and setup stops, leaving the page with its title
        // and back button.
        if (TextUtils.isEmpty(flashUrl)) {
            Toast.makeText(this, "无效地址", Toast.LENGTH_LONG).show();
            return;
        }
        AVOptions options = new AVOptions();
        // Accurate seek makes the player land on the exact requested position rather than on a
        // nearby keyframe.
        options.setInteger("accurate-seek", 1);
        mVideoView.setAVOptions(options);
        mVideoView.setMediaController(new MediaController(this, true, false));
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int duration) {
                findViewById(R.id.probar).setVisibility(View.GONE);
                // progress is in seconds and seekTo takes milliseconds, so 90 becomes 90000. The
                // long literal keeps the product from overflowing an int.
                mVideoView.seekTo(progress * 1000L);
            }
        });
        mVideoView.setVideoURI(Uri.parse(flashUrl));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so this call starts playback of the URI set
        // there.
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }
}
