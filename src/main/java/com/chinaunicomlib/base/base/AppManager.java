/*
 * Process-wide singleton, created eagerly when the class loads, that records the activities passed
 * to addActivity and finishes them together on exit. The stack grows only through addActivity and
 * is emptied by finishAllActivity.
 */
package com.chinaunicomlib.base.base;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * 描述：Activity栈管理
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Cleared after the loop rather than inside it, because removing from the stack while
        // iterating it would throw; clearing also drops the references to the finished activities.
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有记录的Activity
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
