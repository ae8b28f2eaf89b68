/*
 * Declares typed key-value storage shaped like SharedPreferences, with calls to read, write, test,
 * remove and clear entries keyed by string.
 */
package com.unicom.cordova.lib.base.common.sp;

import java.util.Map;
import java.util.Set;

/**
 * 描述：SP操作接口
 *
 */
public interface SPInterface {

    String getString(String key);

    String getString(String key, String defaultValue);

    int getInt(String key);

    int getInt(String key, int defaultValue);

    long getLong(String key);

    long getLong(String key, long defaultValue);

    float getFloat(String key);

    float getFloat(String key, float defaultValue);

    boolean getBoolean(String key);

    boolean getBoolean(String key, boolean defaultValue);

    Set<String> getStringSet(String key);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    /**
     * Values come back untyped because one store can hold strings, numbers, booleans and string
     * sets side by side.
     */
    Map<String, ?> getAll();

    /**
     * put is overloaded by value type, so the argument's compile-time type picks the stored kind:
     * put(k, 1) stores an int, put(k, 1L) a long.
     */
    void put(final String key, final String value);

    void put(final String key, final int value);

    void put(final String key, final long value);

    void put(final String key, final float value);

    void put(final String key, final boolean value);

    void put(final String key, final Set<String> value);

    boolean contains(final String key);

    void remove(final String key);

    void clear();
}
