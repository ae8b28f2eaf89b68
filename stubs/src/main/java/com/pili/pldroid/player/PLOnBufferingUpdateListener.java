// Stand-in for PLDroidPlayer's PLOnBufferingUpdateListener (com.pili.pldroid.player, a video
// player that no registry serves): how much of the video is buffered, in percent.
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {

    void onBufferingUpdate(int percent);
}
