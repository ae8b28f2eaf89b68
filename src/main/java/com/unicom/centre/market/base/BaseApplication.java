/*
 * At process start, sends Logger output to the Android log and initialises MarketManager with this
 * application and a fixed API URL.
 */
package com.unicom.centre.market.base;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.unicom.centre.market.utils.MarketManager;

/**
 * BaseApplication基类
 *
 */
public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.addLogAdapter(new AndroidLogAdapter());
        MarketManager.init(this, this, "https://market.example/api/");
    }
}
