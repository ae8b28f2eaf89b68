/*
 * AndroidViewModel base with a protected activity field left for subclasses and an empty onDestroy
 * hook they may override.
 */
package com.chinaunicomlib.base.base;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * 描述：ViewModel基类，持有所属的Activity
 */
public class BaseViewModel extends AndroidViewModel {

    protected Activity activity;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void onDestroy() {
    }
}
