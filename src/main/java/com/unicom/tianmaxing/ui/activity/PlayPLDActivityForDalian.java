/*
 * Plays one video from a URL carried as JSON in the launching intent and lets the user report the
 * watched position to a progress endpoint. onCreate reads the JSON into fields, then initData sets
 * the player options, asks before loading on a non-WiFi network, and wires the prepared,
 * completion, info and buffering callbacks. Once prepared, playback seeks to the stored progress
 * in seconds. On completion or from the save button, toSave works out a seconds value and test
 * sends it as query parameters in a GET request, closing the screen on success. A Handler runnable
 * retries starting playback every 1.5 seconds until a start is recorded.
 */
package com.unicom.tianmaxing.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnPreparedListener;
import com.pili.pldroid.player.widget.PLVideoView;
import com.unicom.tianmaxing.R;
import com.unicom.tianmaxing.ui.application.UMAPApp;
import com.unicom.tianmaxing.utils.MediaController;
import com.unicom.tianmaxing.utils.NetworkUtils;

import java.util.Formatter;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayPLDActivityForDalian extends BaseActivity implements PLOnInfoListener, PLOnBufferingUpdateListener {

    /**
     * Built once at class load from the app's pager base URL; test appends its whole query string
     * to this value.
     */
    public static String SAVE_PROGRESS = UMAPApp.getPagerUrl() + "gateway/feign-education-middle/middle/wtsc/saveProgress";
    // 弹出遮盖层，当用户在非wifi下，禁止视频再播放
    private boolean showAlert = false;
    // 获取播放的uri
    private Uri uri;
    // 控制类
    private MediaController mediaController;
    //进度条
    private ProgressBar pb;
    //显示网速
    private TextView downloadRateView, loadRateView;
    private TextView mStatInfoTextView;
    private PLVideoView mVideoView;
    private ImageView backImg;
    private TextView bc_tv;
    /**
     * Set to wall-clock milliseconds when the player is prepared; it is only logged here.
     */
    private long startTime = 0;
    /**
     * While false, preparation seeks to the saved progress and the controller's seek-forward lock
     * is applied.
     */
    private boolean isFinish = false;
    /**
     * "0" keeps resume seeking and the seek-forward lock. "1" hides the save button and skips the
     * save prompt on completion.
     */
    private String canForward = "0";
    /**
     * Resume position in seconds from the intent JSON; it is multiplied by 1000 for seekTo, e.g.
     * 90 becomes 90000.
     */
    private int progress;
    protected static final String TAG = null;
    /**
     * Watched position in whole seconds, filled by getCurrentTime just before a partial save.
     */
    private long currentTime;
    private String imageUrl;
    private String infoid;
    private String createdate;
    private String flashUrl;
    private int duration;
    /**
     * Total length string from the JSON, sent unchanged when a completed video is saved.
     */
    private String videotime;
    private String title;
    private String accessToken;
    private String coursewareType;
    private String poolId;
    private boolean saveBut = false;
    /**
     * True until playback is seen running (info code 3) or the runnable starts it; it gates the
     * delayed auto-start.
     */
    private boolean ifstart = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clears the fullscreen and no-limits window flags; onDestroy sets them again.
        fullscreen(false);
        setContentView(R.layout.activity_playpld);
        // Must run before initData, which reads saveBut and flashUrl to decide visibility and
        // whether to load at all.
        getExtras();
        // The buffer and formatter used by stringForTime must exist before any save can run.
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // 初始化所有View
        initData();
        // mediaController stays null when initData returned early for an empty URL, so no
        // orientation switch is wired in that case.
        if (mediaController != null) {
            mediaController.setPlaySwitch(new MediaController.PlaySwitch() {
                @Override
                public void onPlaySwitch() {
                    onSwitch();
                }
            });
        }
    }

    private void getExtras() {
        try {
            // optString returns "" for absent keys, which is what makes each fallback key below
            // take effect. Malformed JSON is only printed, leaving the fields at their defaults.
            JSONObject jsonObject = new JSONObject(getIntent().getExtras().getString("json"));
            accessToken = jsonObject.optString("access_token");
            title = jsonObject.optString("name");
            if (TextUtils.isEmpty(title)) {
                title = jsonObject.optString("title");
            }
            infoid = jsonObject.optString("id");
            // Both ids come from the same "id" key; test sends one or the other depending on
            // coursewareType.
            poolId = jsonObject.optString("id");
            videotime = jsonObject.optString("length");
            if (TextUtils.isEmpty(videotime)) {
                videotime = jsonObject.optString("videotime");
            }
            imageUrl = jsonObject.optString("imageUrl");
            // The literal text "null" is treated as missing too.
            if (TextUtils.isEmpty(imageUrl) || "null".equals(imageUrl)) {
                imageUrl = jsonObject.optString("imageUrl1");
            }
            // createdate has no earlier assignment, so this check passes on the first call.
            if (TextUtils.isEmpty(createdate)) {
                createdate = jsonObject.optString("createDate");
            }
            flashUrl = jsonObject.optString("playUrl");
            if (TextUtils.isEmpty(flashUrl)){
                flashUrl = jsonObject.optString("flashUrl");
            }
            // optInt gives 0 for a missing key, which resumes from the start.
            progress = jsonObject.optInt("progress");
            saveBut = jsonObject.optBoolean("saveBut");
            coursewareType = jsonObject.optString("coursewareType");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 初始化所有View，并且依据wifi状态，觉定是否要alert
     */
    private void initData() {
        mStatInfoTextView = findViewById(R.id.StatInfoTextView);
        mVideoView = findViewById(R.id.buffer);
        pb = this.findViewById(R.id.probar);
        downloadRateView = this.findViewById(R.id.download_rate);
        loadRateView = this.findViewById(R.id.load_rate);
        backImg = findViewById(R.id.back_img);
        bc_tv = findViewById(R.id.bc_tv);
        if (saveBut) {
            bc_tv.setVisibility(View.VISIBLE);
        } else {
            bc_tv.setVisibility(View.GONE);
        }
        // Returning here leaves uri, mediaController and every listener unset, so the screen shows
        // only the toast.
        if (TextUtils.isEmpty(flashUrl)) {
            Toast.makeText(this, "无效地址", Toast.LENGTH_LONG).show();
            return;
        }

        AVOptions options = new AVOptions();
        // 超时时间，需要设置一个合理的时间，防止视频源无效时，长久的黑屏等待。
        int timeout = 50000;
        options.setInteger("timeout", timeout);
        // 解码加速，不同机型对硬解的兼容性不同，有兴趣的开发者可以自己实现兼容性检测功能，选择硬解或者软解。
        options.setInteger("live-streaming", 0);
        options.setInteger("mediacodec", 0);
        // Exact seeking lets the resume seekTo land on the stored second rather than a nearby
        // keyframe.
        options.setInteger("accurate-seek", 1);
        mVideoView.setAVOptions(options);

        // Kept in a field because the dialog's confirm button loads it later.
        uri = Uri.parse(flashUrl);
        // 初始化Controller
        mediaController = new MediaController(this, true, false);
        // 判断网络是否位WIFI
        if (NetworkUtils.isWifi(this)) {
            // 设置播放uri 已开始加载
            mVideoView.setVideoURI(uri);
            showAlert = false;
        } else {
            // 构建AlertDialog，提示当前为非WiFi环境
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("当前为非WiFi环境，正在使用3G/4G流量")
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    mVideoView.setVideoURI(uri);
                                    showAlert = false;
                                    dialog.dismiss();
                                }
                            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
        // With the default values ("0" and not finished), the controller is told to forbid seeking
        // forward.
        if (canForward.equals("1")) {
            bc_tv.setVisibility(View.GONE);
        } else {
            if (!isFinish) {
                if (mediaController != null) {
                    mediaController.setCanSeekForward(false);
                }
            } else {
                bc_tv.setVisibility(View.GONE);
                Toast.makeText(PlayPLDActivityForDalian.this, "当前视频已学完", Toast.LENGTH_SHORT).show();
            }
        }

        mVideoView.setMediaController(mediaController);
        mVideoView.setOnInfoListener(this);
        mVideoView.setOnBufferingUpdateListener(this);
        mVideoView.setOnPreparedListener(new PLOnPreparedListener() {
            @Override
            public void onPrepared(int duration) {
                // Stores the reported duration and the start time, then applies the resume seek.
                PlayPLDActivityForDalian.this.duration = duration;
                startTime = System.currentTimeMillis();
                Log.d("ZCD", "duration" + PlayPLDActivityForDalian.this.duration + "startTime" + PlayPLDActivityForDalian.this.startTime);
                // Seeks to progress seconds converted to milliseconds. On WiFi the same seek is
                // issued again just below.
                if (!isFinish) {
                    if (canForward.equals("0")) {
                        mVideoView.seekTo(progress * 1000);
                    }
                }
                if (NetworkUtils.isWifi(PlayPLDActivityForDalian.this)) {
                    if (!isFinish) {
                        if (canForward.equals("0")) {
                            mVideoView.seekTo(progress * 1000);
                        }
                    }
                } else {
                    // Only when showAlert is true, playback pauses and the user must confirm
                    // mobile data again. Confirming restarts playback and repeats the resume seek.
                    if (showAlert) {
                        // 暂停播放
                        mVideoView.pause();
                        // 构建AlertDialog，提示当前为非WiFi环境
                        AlertDialog.Builder builder = new AlertDialog.Builder(PlayPLDActivityForDalian.this)
                                .setCancelable(false)
                                .setTitle("提示")
                                .setMessage("当前为非WiFi环境，正在使用3G/4G流量")
                                .setNegativeButton("取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                finish();
                                            }
                                        }).setPositiveButton("确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                mVideoView.start();
                                                dialog.dismiss();
                                                if (!isFinish) {
                                                    if (canForward.equals("0")) {
                                                        mVideoView.seekTo(progress * 1000);
                                                    }
                                                }
                                            }
                                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    }
                }
            }
        });
        // Unless canForward is "1", the user is asked whether to save. "Yes" saves the full length
        // through toSave(true), and "No" closes the screen.
        mVideoView.setOnCompletionListener(new PLOnCompletionListener() {
            @Override
            public void onCompletion() {
                if (!canForward.equals("1")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(PlayPLDActivityForDalian.this);
                    builder.setTitle("提示");
                    builder.setMessage("当前视频已播完，是否保存进度？");
                    builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            toSave(true);
                        }
                    });
                    builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        });
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // After confirmation, saves the position reached through toSave(false). Closing happens
        // only if the request succeeds.
        bc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(PlayPLDActivityForDalian.this).setTitle("提示").setMessage("是否保存视频进度？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        toSave(false);
                        dialog.dismiss();
                    }
                }).create().show();

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the start in onResume, which also runs on first launch before the player is
        // prepared.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Restores the fullscreen flags, cancels the self-reposting runnable so it stops touching
        // the view, then releases the player.
        fullscreen(true);
        handler.removeCallbacks(runnable);
        mVideoView.stopPlayback();
    }

    /**
     * Sends the given seconds string as a GET query with a Bearer token header. Success toasts and
     * closes the screen; failure toasts and stays. Exceptions thrown while building the request
     * are only printed.
     */
    private void test(String progressTime) {
        try {
            HttpUtils httpUtils = new HttpUtils();
            RequestParams params = new RequestParams();
            params.addHeader("Authorization", "Bearer " + accessToken);
            String url = SAVE_PROGRESS;
            // For "bxkj" the request carries classify=1 with poolId; for any other type it carries
            // classify=0 with infoId.
            if (coursewareType.equals("bxkj")) {
                url += "?classify=1";
                url += "&poolId=" + Uri.encode(poolId);
            } else {
                url += "?classify=0";
                url += "&infoId=" + Uri.encode(infoid);
            }
            // progress and currentTime carry the same value, e.g. "125" for two minutes five
            // seconds.
            url += "&progress=" + Uri.encode(progressTime);
            url += "&currentTime=" + Uri.encode(progressTime);
            url += "&videotime=" + Uri.encode(videotime);
            url += "&flashUrl=" + Uri.encode(flashUrl);
            url += "&collective=1";
            httpUtils.send(HttpRequest.HttpMethod.GET, url, params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Toast.makeText(PlayPLDActivityForDalian.this, "提交进度成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void onFailure(HttpException e, String s) {
                    e.printStackTrace();
                    Log.d("ZCD", "" + e.getExceptionCode());
                    Toast.makeText(PlayPLDActivityForDalian.this, "提交进度失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by stringForTime, which resets the builder with setLength(0) before each call because
     * the Formatter appends to it.
     */
    StringBuilder mFormatBuilder;
    Formatter mFormatter;


    /**
     * Splits whole seconds into parts, e.g. 3725000 ms gives 3725 s and "1:02:05", while 125000 ms
     * gives "02:05" with no hour field.
     */
    private String stringForTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * A finished video reports videotime unchanged. Otherwise the larger of the player and
     * controller positions is converted to seconds first.
     */
    public void toSave(boolean isComplete) {
        if (isComplete) {
            test(videotime);
        } else {
            getCurrentTime();
            test(currentTime + "");
        }
    }

    private void getCurrentTime() {
        // Takes whichever of the player's current position and the controller's max position is
        // larger; the cast to int truncates the long value.
        int timeMs = (int) ((mVideoView.getCurrentPosition() >= mediaController.getMaxPosition()) ? mVideoView.getCurrentPosition() : mediaController.getMaxPosition());
        String curtime = stringForTime(timeMs);
        // Converts back to seconds through the formatted text. For example, "1:02:05" gives 1*3600
        // + 2*60 + 5 = 3725, which matches timeMs / 1000.
        String[] time = curtime.split(":");
        // 换算成秒
        if (time.length == 3) {
            currentTime = Long.parseLong(time[0]) * 3600 + Integer.parseInt(time[1]) * 60 + Integer.parseInt(time[2]);
        } else {
            currentTime = Long.parseLong(time[0]) * 60 + Integer.parseInt(time[1]);
        }
        Log.d("ZCD", currentTime + "");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onInfo(int what, int extra) {
        Log.d("ZCD", "i" + what);
        // Code 3 while playing cancels the auto-start runnable and shows the progress bar and rate
        // views with blank text. Code 10005 hides them, and code 200 schedules the runnable if no
        // start has been recorded yet.
        switch (what) {
            case 3:
                if (mVideoView.isPlaying()) {
                    ifstart = false;
                    handler.removeCallbacks(runnable);
                    pb.setVisibility(View.VISIBLE);
                    downloadRateView.setText("");
                    loadRateView.setText("");
                    downloadRateView.setVisibility(View.VISIBLE);
                    loadRateView.setVisibility(View.VISIBLE);
                }
                break;

            case 10005:
                pb.setVisibility(View.GONE);
                downloadRateView.setVisibility(View.GONE);
                loadRateView.setVisibility(View.GONE);
                break;

            case 200:
                if (ifstart) {
                    Log.d("ZCD", "555555");
                    handler.postDelayed(runnable, 1500);
                }
                break;
        }
    }

    Handler handler = new Handler();
    // 每1.5秒检查一次，未开始播放且无提示框时启动播放
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ifstart && !showAlert) {
                mVideoView.start();
                ifstart = false;
            }
            // Reposts itself unconditionally, so it keeps running until onInfo code 3 or onDestroy
            // removes it.
            handler.postDelayed(this, 1500);
        }
    };

    @Override
    public void onBufferingUpdate(int percent) {
        // Shows the buffering percent, e.g. "45%", in the load-rate view made visible by onInfo.
        loadRateView.setText(percent + "%");
    }

    public void onSwitch() {
        // Flips between portrait and landscape; any other orientation value leaves the request
        // unchanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /*
     * 设置全屏
     */
    private void fullscreen(boolean enable) {
        // true sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and false clears both.
        if (enable) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }
}
