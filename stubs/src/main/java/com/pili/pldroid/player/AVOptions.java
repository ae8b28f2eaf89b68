// Stand-in for PLDroidPlayer's AVOptions (com.pili.pldroid.player, a video player that no registry
// serves): named integer options for the player ("accurate-seek" = 1 seeks to the exact frame).
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {

    private final Map<String, Integer> options = new HashMap<>();

    public void setInteger(String key, int value) {
        options.put(key, value);
    }

    public int getInteger(String key, int otherwise) {
        Integer value = options.get(key);
        return value == null ? otherwise : value;
    }
}
