/*
 * Keeps one lazily created cached thread pool; closeExecutor shuts it down and nulls the field, so
 * the next getInstance builds a new one.
 */
package com.selbeto.health.util.handler.Executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class ExecutorManager {

	private static ExecutorService sExecutors;

	//cachedThreadPool线程池的特点就是线程池的大小是无界的，主要用于执行大量、不定时、耗时短的任务。对于任务的执行耗时时间较长让后提的要求较高的情况，不建议使用此线程池。
	public static ExecutorService getInstance() {
		if (sExecutors == null) {
			sExecutors = Executors.newCachedThreadPool();
		}
		return sExecutors;
	}

	//关闭线程池
	public static void closeExecutor() {
		if (sExecutors == null) {
			return;
		}
		try {
			sExecutors.shutdown();
			// Waits up to 50 * 60 = 3000 seconds for running tasks to end.
			sExecutors.awaitTermination(50 * 60, TimeUnit.SECONDS);
		} catch (Exception e) {
		} finally {
			sExecutors.shutdownNow();
			sExecutors = null;
		}
	}

}
