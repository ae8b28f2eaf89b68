/*
 * Runs background tasks on one shared pool sized to the available processors, with at least one
 * thread. Core and maximum size are equal and the queue is unbounded, so extra tasks wait in
 * submission order. allowCoreThreadTimeOut lets even core threads exit after 30 idle seconds.
 */
package com.unicom.cordova.lib.base.common.threadPool.threadPoolManager;

import com.unicom.cordova.lib.base.common.threadPool.ThreadPoolInterface;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述：线程池管理，线程数等于CPU核数，任务多于线程时在无界队列(LinkedBlockingQueue)中排队；
 * 空闲30秒的线程会退出
 */
public class ThreadPoolManager implements ThreadPoolInterface {

    private final ThreadPoolExecutor executor;

    private ThreadPoolManager() {
        int size = Math.max(1, Runtime.getRuntime().availableProcessors());
        executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    private static class Inner {
        private static final ThreadPoolManager instance = new ThreadPoolManager();
    }

    /**
     * 描述：单例 获取ThreadPoolManager实例
     */
    public static ThreadPoolManager getInstance() {
        return Inner.instance;
    }

    /**
     * 描述：提交任务，有空闲线程时立即执行，否则排队
     */
    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * 描述：从队列中移除尚未开始的任务；已在执行的任务不受影响
     */
    @Override
    public void remove(Runnable runnable) {
        // Matches the queued task by equals, so pass the same Runnable that was given to execute.
        executor.remove(runnable);
    }
}
