/*
 * Supplies an AsyncTask base whose static setup builds a shared thread pool. Through reflection it
 * also tries to make that pool the default executor of every AsyncTask. The setup runs once, when
 * the class is first loaded; calling the empty init() forces that to happen early.
 */
package com.bralevex.edu.core.utils;

import android.os.AsyncTask;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ThreadPoolAsyncTask<Params, Progress, Result> extends
        AsyncTask<Params, Progress, Result> {
	private static final int CORE_POOL_SIZE = 5;
	private static final int MAXIMUM_POOL_SIZE = 128;
	private static final int KEEP_ALIVE = 10;

	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		public Thread newThread(Runnable r) {
			return new Thread(r, "TAsyncTask #" + mCount.getAndIncrement());
		}
	};

	/**
	 * A SynchronousQueue holds no tasks, so each submission needs an idle thread or a new one, up
	 * to 128 threads. Beyond that the DiscardPolicy drops the task without any error.
	 */
	private static final BlockingQueue<Runnable> sPoolWorkQueue = new SynchronousQueue<>();
    public static final ThreadPoolExecutor THREAD_POOL_EXECUTOR;

	public static void init() { // dummy to force {@link AsyncTask} class to be
                                // loaded early.
	}

	static {
        /*
         * 这样依赖的api是避免在运行时找不到api而崩溃；alternate ThreadPoolExecutor for TAsyncTask
         */
		// 任务被拒绝时直接丢弃
		THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
				KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardPolicy() );

		try {
			// core threads also time out after KEEP_ALIVE seconds of idleness
            THREAD_POOL_EXECUTOR.allowCoreThreadTimeOut(true);

            Method method = null;
            // setDefaultExecutor is looked up at run time because it is hidden from the public
            // SDK. If it is missing or the call fails, the stack trace is printed and AsyncTask
            // keeps its own default executor.
            method = AsyncTask.class.getMethod("setDefaultExecutor", Executor.class);
			if(method != null) {
				method.invoke(null, THREAD_POOL_EXECUTOR);
			}
        } catch (SecurityException | NoSuchMethodException | IllegalArgumentException
                | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Clean up task
	 */
	public void cleanUpTask() {
		// cancel(false) does not interrupt a running doInBackground. It only marks the task
		// cancelled, so onCancelled runs in place of onPostExecute.
		if (getStatus() != Status.FINISHED) {
			cancel(false);
		}
	}

}
