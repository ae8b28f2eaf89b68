/*
 * Declares running a Runnable on a pool and removing a submitted one.
 */
package com.unicom.cordova.lib.base.common.threadPool;

/**
 * 描述：线程池操作接口
 *
 */
public interface ThreadPoolInterface {
    void execute(Runnable task);

    void remove(Runnable runnable);
}
