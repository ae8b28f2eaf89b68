// Stand-in for ARouter (com.alibaba:arouter-api): finds the target of a path among the activities
// that the app's manifest declares, by their @Route annotation, and starts it. A path with no
// target is logged and not followed, as the served router does.
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

public final class ARouter {

    private static final ARouter instance = new ARouter();
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static ARouter getInstance() {
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    static Class<?> find(String path) {
        try {
            ActivityInfo[] activities = application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities) {
                Class<?> type = Class.forName(info.name);
                Route route = type.getAnnotation(Route.class);
                if (route != null && route.path().equals(path)) {
                    return type;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Log.w("ARouter", "No route for " + path);
        return null;
    }

    public static final class Postcard {
        private final String path;
        private final Bundle extras = new Bundle();

        Postcard(String path) {
            this.path = path;
        }

        public Postcard withString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Postcard withInt(String key, int value) {
            extras.putInt(key, value);
            return this;
        }

        public Object navigation() {
            Class<?> target = find(path);
            if (target != null) {
                Intent intent = new Intent(application, target).putExtras(extras);
                application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // Always null here; ARouter returns the instance for a fragment or provider route.
            return null;
        }

        public void navigation(Activity activity, int requestCode) {
            Class<?> target = find(path);
            if (target != null) {
                activity.startActivityForResult(new Intent(activity, target).putExtras(extras), requestCode);
            }
        }
    }
}
