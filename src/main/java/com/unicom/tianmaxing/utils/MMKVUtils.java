/*
 * Static wrappers over the default MMKV instance. They choose the typed encode or decode call from
 * the runtime class of the value passed in, and can also remove one key or every key. Types other
 * than String, Float, Boolean, Integer, Long and Double are not written by encode, and decode
 * returns null for them.
 */
package com.unicom.tianmaxing.utils;

import com.tencent.mmkv.MMKV;

public class MMKVUtils {

    /**
     * A null object matches no branch, so nothing is written and any existing value under key
     * stays.
     */
    public static void encode(String key, Object object) {
        MMKV kv = MMKV.defaultMMKV();
        if (object instanceof String) {
            kv.encode(key, (String) object);
        } else if (object instanceof Float) {
            kv.encode(key, (Float) object);
        } else if (object instanceof Boolean) {
            kv.encode(key, (Boolean) object);
        } else if (object instanceof Integer) {
            kv.encode(key, (Integer) object);
        } else if (object instanceof Long) {
            kv.encode(key, (Long) object);
        } else if (object instanceof Double) {
            kv.encode(key, (Double) object);
        }
    }

    /**
     * The second argument only selects the type and is never returned as a fallback. For example,
     * decode("k", 0) returns a boxed Integer from decodeInt, while decode("k", "") returns a
     * String; callers must cast the Object result.
     */
    public static Object decode(String key, Object object) {
        MMKV kv = MMKV.defaultMMKV();
        if (object instanceof String) {
            return kv.decodeString(key);
        } else if (object instanceof Float) {
            return kv.decodeFloat(key);
        } else if (object instanceof Boolean) {
            return kv.decodeBool(key);
        } else if (object instanceof Integer) {
            return kv.decodeInt(key);
        } else if (object instanceof Long) {
            return kv.decodeLong(key);
        } else if (object instanceof Double) {
            return kv.decodeDouble(key);
        }
        return null;
    }

    /**
     * 根据key删除固定的某一项..
     */
    public static void removekey(String key) {
        MMKV kv = MMKV.defaultMMKV();
        kv.remove(key);
    }

    /**
     * 清除默认 MMKV 中的所有键值对...
     */
    public static void removeAll() {
        MMKV kv = MMKV.defaultMMKV();
        // Empties the entire default instance, including keys written by any other code that uses
        // defaultMMKV.
        kv.clearAll();
    }

}
