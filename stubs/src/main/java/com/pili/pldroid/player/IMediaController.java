// Stand-in for PLDroidPlayer's IMediaController (com.pili.pldroid.player, a video player that no
// registry serves): the playback controls a PLVideoView drives.
package com.pili.pldroid.player;

import android.view.View;

public interface IMediaController {

    /** What the controls may do to the player. */
    interface MediaPlayerControl {
        void start();

        void pause();

        long getDuration();

        long getCurrentPosition();

        void seekTo(long pos);

        boolean isPlaying();
    }

    void setMediaPlayer(MediaPlayerControl player);

    void show();

    void hide();

    boolean isShowing();

    void setAnchorView(View view);
}
