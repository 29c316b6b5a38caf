/*
 * A six-thread pool whose waiting tasks sit in a PriorityBlockingQueue. Both newTaskFor overloads
 * wrap work in a PriorityTask carrying the Prioritized value, or 0, and TaskComparator orders by
 * it so higher values run first.
 */
package com.ixdetec.bqmmsdk.image;

import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A asynchronous task executor
 * 线程池
 * 支持任务优先级
 */

public class PriorityExecutor extends ThreadPoolExecutor {
	
	@Override
	public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
		// Non-Prioritized work gets priority 0.
		if (callable instanceof Prioritized)
			return new PriorityTask<T>(((Prioritized) callable).getPriority(), callable);
		else
			return new PriorityTask<T>(0, callable);
	}
	
	@Override
	public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T t) {
		if (runnable instanceof Prioritized)
			return new PriorityTask<T>(((Prioritized) runnable).getPriority(), runnable, t);
		else
			return new PriorityTask<T>(0, runnable, t);
	}

	public PriorityExecutor() {
		// 初始化线程池
		super(6, 6, 60, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(11, new TaskComparator()));
		allowCoreThreadTimeOut(true);
	}

	public PriorityExecutor(ThreadFactory threadFactory) {
		// Same pool, with threads made by the given factory.
		super(6, 6, 60, TimeUnit.SECONDS, new PriorityBlockingQueue<Runnable>(11, new TaskComparator()), threadFactory);
		allowCoreThreadTimeOut(true);
	}

	public interface Prioritized {
		int getPriority();
	}

	public final static class PriorityTask<T> extends FutureTask<T> implements Comparable<PriorityTask<T>> {

		private final int priority;

		public PriorityTask(int priority, Runnable runnable, T t) {
			super(runnable, t);
			this.priority = priority;
		}

		public PriorityTask(int priority, Callable<T> callable) {
			super(callable);
			this.priority = priority;
		}

		public int comparePriority(PriorityTask<T> task) {
			int oldPriority = priority;
			int newPriority = task.priority;
			// Returns the sign of other minus this: this 10 versus other 5 gives -1, so the higher
			// priority reaches the queue head first.
			return 0L == (newPriority - oldPriority) ? 0 : 0L > (newPriority - oldPriority) ? -1 : 1;
		}

		@Override
		public int compareTo(PriorityTask<T> task) {
			return comparePriority(task);
		}
	}

	public static class TaskComparator implements Comparator<Runnable> {

		private TaskComparator() {
		}

		public int compare(Runnable r1, Runnable r2) {
			return compareTasks(r1, r2);
		}

		public int compareTasks(Runnable task1, Runnable task2) {
			// Both casts assume every queued Runnable came from newTaskFor.
			return ((PriorityTask) task1).comparePriority((PriorityTask) task2);
		}
	}
}
