/*
 * Cordova plugin base that takes the host Application from the activity when the plugin is
 * initialized, so subclasses can read it from the protected field or from getApplication().
 */
package com.unicom.tianmaxing.cordovaplugin;

import android.app.Application;

import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;

/**
 * 描述：插件基类：保存宿主的Application，供插件启动其他应用、弹出提示时使用
 */
public class UMAPlugin extends CordovaPlugin {

    protected Application application;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        application = cordova.getActivity().getApplication();
    }

    public Application getApplication() {
        return application;
    }
}
