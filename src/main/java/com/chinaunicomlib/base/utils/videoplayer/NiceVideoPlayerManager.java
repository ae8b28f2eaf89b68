/*
 * Lazily created singleton whose two public methods do nothing, so callers may invoke them from
 * lifecycle and back-key handlers without checks.
 */
package com.chinaunicomlib.base.utils.videoplayer;

/**
 * 描述：基础库自带播放器的管理：同一时间只有一个当前播放器，页面停止时释放它，
 * 返回键先交给它退出全屏。本应用的页面只用JzvdStd播放，从不创建基础库的播放器，
 * 所以这里没有当前播放器：释放什么也不做，返回键也不拦截
 */
public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;

    private NiceVideoPlayerManager() {
    }

    public static synchronized NiceVideoPlayerManager instance() {
        // The check runs under the class lock, so two threads calling at once never both construct
        // an instance.
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * 释放当前播放器（没有则不做）
     */
    public void releaseNiceVideoPlayer() {
    }

    /**
     * @return 当前播放器是否处理了返回键（退出全屏或小窗）；没有当前播放器时为false
     */
    public boolean onBackPressd() {
        return false;
    }
}
