// Stand-in for PLDroidPlayer's PLOnPreparedListener (com.pili.pldroid.player, a video player that
// no registry serves): the video is ready; the argument is its length in ms.
package com.pili.pldroid.player;

public interface PLOnPreparedListener {

    void onPrepared(int duration);
}
