/*
 * Holds one lazily created, process-wide set of executors: a single-thread executor for disk work,
 * a five-thread pool for network work, a ten-thread scheduled pool, and a Handler bound to the
 * main looper for posting UI work. Callers fetch the shared instance through getInstance and then
 * pick an executor by its accessor; all pools are built once, in the constructor.
 */
package org.cyridor.commonlibrary.pool;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * APP全局的线程池
 */
@SuppressWarnings("all")
public final class AppExecutors {

    private final ExecutorService diskIO;
    private final ExecutorService networkIO;
    private final ScheduledExecutorService scheduledExecutorService;
    private final Handler mainThread;
    private static final int THREAD_COUNT = 5;
    private static final int SCHEDULER_COUNT = 10;
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile AppExecutors instance;

    /**
     * 得到线程池对象
     */
    public static AppExecutors getInstance() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                // Checked again inside the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }

    private AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        networkIO = Executors.newFixedThreadPool(THREAD_COUNT);
        scheduledExecutorService=Executors.newScheduledThreadPool(SCHEDULER_COUNT);
        mainThread = new Handler(Looper.getMainLooper());
    }

    /**
     * 执行数据存储相关的线程
     */
    public ExecutorService diskIO() {
        return diskIO;
    }

    /**
     * 执行网络相关的线程
     */
    public ExecutorService networkIO() {
        return networkIO;
    }

    /**
     * 得到Handler，用于执行更新主界面的线程
     */
    public Handler mainThread() {
        return mainThread;
    }

    /**
     * 得到Scheduler线程池
     */
    public ScheduledExecutorService scheduler(){
        return scheduledExecutorService;
    }
}
