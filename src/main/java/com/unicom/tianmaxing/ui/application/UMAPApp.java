/*
 * Starts the app's shared services when the process starts: xUtils networking, ARouter routing,
 * Logger output and the market manager, which is given the service address read from resources.
 */
package com.unicom.tianmaxing.ui.application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chinaunicomlib.base.base.BaseApplication;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.unicom.centre.market.utils.MarketManager;
import com.unicom.tianmaxing.R;

import org.xutils.x;

/**
 * 描述：应用的Application：初始化网络、路由、日志与应用广场
 */
public class UMAPApp extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any request sent through Y, since those requests go through x.http().
        x.Ext.init(this);
        ARouter.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        MarketManager.init(this, this, getPagerUrl());
    }

    /**
     * @return 服务地址（资源pager_url），以"/"结尾
     */
    public static String getPagerUrl() {
        return getInstance().getString(R.string.pager_url);
    }
}
