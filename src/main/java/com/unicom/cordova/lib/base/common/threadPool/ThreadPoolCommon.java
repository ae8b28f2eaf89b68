/*
 * Returns the ThreadPoolManager instance typed as ThreadPoolInterface, so callers see only execute
 * and remove.
 */
package com.unicom.cordova.lib.base.common.threadPool;

import com.unicom.cordova.lib.base.common.threadPool.threadPoolManager.ThreadPoolManager;

/**
 * 描述：线程池公共实现类
 *
 */
public class ThreadPoolCommon {

    /**
     * 描述：获取ThreadPoolManager单例实例
     *
     * @return ThreadPoolManager实例
     */
    public static ThreadPoolInterface getCommom() {
        return ThreadPoolManager.getInstance();
    }
}
