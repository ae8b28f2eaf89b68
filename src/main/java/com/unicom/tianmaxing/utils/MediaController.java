/*
 * Video control bar laid over an anchor view: a play/pause button, a seek bar in thousandths with
 * current and total time, and a button that calls the PlaySwitch callback. While attached,
 * mTracker refreshes progress every second, and updateProgress records the furthest position
 * reached in mMaxPosition. When forward seeking is off, a drag that ends past that mark is pulled
 * back to it. show makes the bar visible and schedules mHider to hide it after three seconds.
 * setMediaPlayer must come before show or any button or seek-bar use, since those paths call the
 * player directly.
 */
package com.unicom.tianmaxing.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pili.pldroid.player.IMediaController;
import com.unicom.tianmaxing.R;

import java.util.Locale;

/**
 * 描述：视频播放控制条：播放/暂停、进度条与时间、横竖屏切换；记录播放到过的最远位置，
 * 不允许快进时拖动进度条不能超过该位置
 */
public class MediaController extends FrameLayout implements IMediaController {

    /**
     * 横竖屏切换按钮的回调
     */
    public interface PlaySwitch {
        void onPlaySwitch();
    }

    /**
     * Milliseconds the bar stays visible after the latest show call before mHider hides it.
     */
    private static final int SHOW_TIMEOUT = 3000;
    /**
     * Milliseconds between progress refreshes by mTracker.
     */
    private static final int TRACK_INTERVAL = 1000;

    private MediaPlayerControl mPlayer;
    private PlaySwitch mPlaySwitch;
    private boolean mCanSeekForward;
    /**
     * Furthest playback position seen, in ms; it is only ever raised through Math.max, in
     * updateProgress and getMaxPosition.
     */
    private long mMaxPosition;
    private final ImageButton mPauseButton;
    private final SeekBar mProgress;
    private final TextView mCurrentTime;
    private final TextView mEndTime;

    /**
     * Reposts itself every second while attached, skipping the refresh until a player is set; only
     * the removal in onDetachedFromWindow ends the loop.
     */
    private final Runnable mTracker = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null) {
                updateProgress();
            }
            postDelayed(this, TRACK_INTERVAL);
        }
    };

    private final Runnable mHider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    /**
     * @param useFastForward  是否允许拖动进度条超过已播放到的位置（可由setCanSeekForward更改）
     * @param disableProgress 为true时进度条不可拖动
     */
    public MediaController(Context context, boolean useFastForward, boolean disableProgress) {
        super(context);
        mCanSeekForward = useFastForward;
        LayoutInflater.from(context).inflate(R.layout.media_controller, this, true);
        mPauseButton = findViewById(R.id.mc_pause);
        mProgress = findViewById(R.id.mc_progress);
        mCurrentTime = findViewById(R.id.mc_time_current);
        mEndTime = findViewById(R.id.mc_time);
        // Progress is kept in thousandths of the duration, whatever the video's length.
        mProgress.setMax(1000);
        mProgress.setEnabled(!disableProgress);
        mPauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
                updatePausePlay();
                show();
            }
        });
        findViewById(R.id.mc_switch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlaySwitch != null) {
                    mPlaySwitch.onPlaySwitch();
                }
            }
        });
        mProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancels the pending auto-hide so the bar stays up while the user drags;
                // onStopTrackingTouch then calls show, which schedules it again.
                removeCallbacks(mHider);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Maps the 0–1000 bar back to milliseconds, multiplying before dividing so the
                // fraction is not lost; for example, duration 200000 ms at progress 250 gives
                // 50000 ms.
                long target = mPlayer.getDuration() * seekBar.getProgress() / 1000;
                // With forward seeking off and mMaxPosition at 30000, a 50000 target becomes
                // 30000, so the user can go back but not past what has already played.
                if (!mCanSeekForward && target > mMaxPosition) {
                    target = mMaxPosition;
                }
                mPlayer.seekTo(target);
                updateProgress();
                show();
            }
        });
        // Starts hidden until show is called.
        setVisibility(GONE);
    }

    @Override
    public void setMediaPlayer(MediaPlayerControl player) {
        mPlayer = player;
    }

    @Override
    public void setAnchorView(View view) {
        // A view can have only one parent, so it first leaves any earlier one, then joins the
        // anchor at full width on its bottom edge; the anchor must be a ViewGroup.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        ((ViewGroup) view).addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
        updateProgress();
        updatePausePlay();
        // Removing before posting keeps a single hide pending, so each show restarts the full
        // three seconds.
        removeCallbacks(mHider);
        postDelayed(mHider, SHOW_TIMEOUT);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public void setPlaySwitch(PlaySwitch playSwitch) {
        mPlaySwitch = playSwitch;
    }

    public void setCanSeekForward(boolean canSeekForward) {
        mCanSeekForward = canSeekForward;
    }

    /**
     * @return 播放到过的最远位置（毫秒）
     */
    public long getMaxPosition() {
        // Folds in the live position so the value is current even between tracker ticks.
        if (mPlayer != null) {
            mMaxPosition = Math.max(mMaxPosition, mPlayer.getCurrentPosition());
        }
        return mMaxPosition;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts the once-a-second refresh loop; the removals in onDetachedFromWindow stop it and
        // any pending hide once the view leaves the window.
        post(mTracker);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTracker);
        removeCallbacks(mHider);
        super.onDetachedFromWindow();
    }

    private void updateProgress() {
        long position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        mMaxPosition = Math.max(mMaxPosition, position);
        // The bar is left as it is when the duration is unknown or zero, which avoids dividing by
        // zero; 1000L keeps the product in long, so 45000 of 180000 ms gives 250.
        if (duration > 0) {
            mProgress.setProgress((int) (1000L * position / duration));
        }
        mCurrentTime.setText(format(position));
        mEndTime.setText(format(duration));
    }

    private void updatePausePlay() {
        mPauseButton.setImageResource(mPlayer.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private static String format(long ms) {
        // Negative times show as zero, and hours appear only from 3600 s: 3725000 ms gives
        // "1:02:05" and 65000 ms gives "01:05"; Locale.ROOT keeps ASCII digits.
        long seconds = Math.max(ms, 0) / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
