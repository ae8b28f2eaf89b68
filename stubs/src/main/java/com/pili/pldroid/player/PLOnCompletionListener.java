// Stand-in for PLDroidPlayer's PLOnCompletionListener (com.pili.pldroid.player, a video player
// that no registry serves): the video played to its end.
package com.pili.pldroid.player;

public interface PLOnCompletionListener {

    void onCompletion();
}
