/*
 * Each constant fixes two strings when the enum class loads, read through two getters; the set is
 * closed, so supporting another app means adding a constant here.
 */
package com.constant;

/**
 * 描述：网页中可打开的其他应用：包名与未安装时的下载地址
 */
public enum AppInfoEnum {

    APP_GAODEAPP("com.autonavi.minimap", "https://download.example/apps/map.apk"),
    APP_APPLICATION_LONGZHENGTONG("com.example.longzhengtong", "https://download.example/apps/longzhengtong.apk"),
    APP_APPLICATION_WISDOMPARK("com.example.wisdompark", "https://download.example/apps/wisdompark.apk"),
    APP_APPLICATION_STUDY("com.example.study", "https://download.example/apps/study.apk"),
    APP_APPLICATION_GSDJ("com.example.gsdj", "https://download.example/apps/gsdj.apk"),
    APP_APPLICATION_TIANMADANGJIAN("com.example.tianmadangjian", "https://download.example/apps/tianmadangjian.apk");

    private final String packageName;
    private final String downLoandUrl;

    /**
     * Runs once per constant, so the stored package name and link never change afterwards.
     */
    AppInfoEnum(String packageName, String downLoandUrl) {
        this.packageName = packageName;
        this.downLoandUrl = downLoandUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDownLoandUrl() {
        return downLoandUrl;
    }
}
