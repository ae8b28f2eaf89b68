// Stand-in for PLDroidPlayer's PLOnInfoListener (com.pili.pldroid.player, a video player that no
// registry serves): the player's info events (what, extra), as Android's media player gives them.
package com.pili.pldroid.player;

public interface PLOnInfoListener {

    void onInfo(int what, int extra);
}
