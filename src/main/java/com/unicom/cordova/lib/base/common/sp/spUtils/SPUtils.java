/*
 * Wraps SharedPreferences with one cached instance per file name and no Context parameter.
 * getInstance normalises the name and caches instances in a ConcurrentHashMap. Every read or write
 * then calls sp(), which reaches the Application through a reflective call to
 * ActivityThread.currentApplication and opens the named private preferences file. Reads pass
 * straight through with a default value, and each write applies its own single-key edit.
 */
package com.unicom.cordova.lib.base.common.sp.spUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.unicom.cordova.lib.base.common.sp.SPInterface;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述：SharedPreferences 操作，每个文件名对应一个实例
 * <p>
 * 不需要传入Context：应用的Context通过 ActivityThread.currentApplication() 反射获取，
 * 因此只能在Application创建之后使用。单参数的get方法在key不存在时返回
 * "" / -1 / -1L / -1f / false / null(StringSet)。写入使用 apply()（异步落盘）。
 */
public class SPUtils implements SPInterface {

    /**
     * getInstance() 使用的默认文件名
     */
    public static final String DEFAULT_NAME = "sp_utils";

    /**
     * The only per-instance state; no Context is held, so a cached instance never keeps an
     * Application alive.
     */
    private final String spName;

    private SPUtils(String spName) {
        this.spName = spName;
    }

    private static class Inner {
        private static final Map<String, SPUtils> instances = new ConcurrentHashMap<>();
    }

    /**
     * 描述：单例 获取默认文件(DEFAULT_NAME)的SPUtils实例
     */
    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    /**
     * 描述：单例 获取指定文件名的SPUtils实例，同名返回同一实例；空白文件名使用默认文件
     *
     * @param spName sp文件名
     */
    public static SPUtils getInstance(String spName) {
        // null, "" and blank names all fall back to DEFAULT_NAME and share getInstance()'s object;
        // other names keep their spaces, so " a" and "a" are separate files.
        String name = (spName == null || spName.trim().isEmpty()) ? DEFAULT_NAME : spName;
        // computeIfAbsent creates at most one SPUtils per name even when threads race.
        return Inner.instances.computeIfAbsent(name, SPUtils::new);
    }

    /**
     * 每次调用时取SharedPreferences（系统本身有缓存），避免持有过期的Application
     */
    private SharedPreferences sp() {
        return appContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    private static Context appContext() {
        try {
            // Static call with a null target. It yields null before the Application exists, and
            // outside Android the class lookup fails; both cases reach the throw below.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException ignored) {
            // 落到下面的异常
        }
        throw new IllegalStateException("Application尚未创建，无法使用SharedPreferences");
    }

    @Override
    public String getString(String key) {
        return getString(key, "");
    }

    @Override
    public String getString(String key, String defaultValue) {
        // A key stored under another type makes SharedPreferences throw ClassCastException instead
        // of returning the default.
        return sp().getString(key, defaultValue);
    }

    @Override
    public int getInt(String key) {
        return getInt(key, -1);
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sp().getInt(key, defaultValue);
    }

    @Override
    public long getLong(String key) {
        return getLong(key, -1L);
    }

    @Override
    public long getLong(String key, long defaultValue) {
        return sp().getLong(key, defaultValue);
    }

    @Override
    public float getFloat(String key) {
        return getFloat(key, -1f);
    }

    @Override
    public float getFloat(String key, float defaultValue) {
        return sp().getFloat(key, defaultValue);
    }

    @Override
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    @Override
    public Set<String> getStringSet(String key) {
        return getStringSet(key, null);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sp().getStringSet(key, defaultValue);
    }

    @Override
    public Map<String, ?> getAll() {
        return sp().getAll();
    }

    @Override
    public void put(final String key, final String value) {
        // Each put builds and applies its own editor: reads see the value at once, while the disk
        // write finishes later; a null string removes the key.
        sp().edit().putString(key, value).apply();
    }

    @Override
    public void put(final String key, final int value) {
        sp().edit().putInt(key, value).apply();
    }

    @Override
    public void put(final String key, final long value) {
        sp().edit().putLong(key, value).apply();
    }

    @Override
    public void put(final String key, final float value) {
        sp().edit().putFloat(key, value).apply();
    }

    @Override
    public void put(final String key, final boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    @Override
    public void put(final String key, final Set<String> value) {
        sp().edit().putStringSet(key, value).apply();
    }

    @Override
    public boolean contains(final String key) {
        return sp().contains(key);
    }

    @Override
    public void remove(final String key) {
        sp().edit().remove(key).apply();
    }

    @Override
    public void clear() {
        // Empties only this instance's file.
        sp().edit().clear().apply();
    }
}
