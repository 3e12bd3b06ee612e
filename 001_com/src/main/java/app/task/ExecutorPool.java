/*
 * ThreadPoolExecutor subclass that adds nothing: every constructor argument goes straight to the
 * superclass, so pool sizing, keep-alive and queue behave as ThreadPoolExecutor defines them.
 */
package app.task;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorPool extends ThreadPoolExecutor {

  public ExecutorPool(
          int corePoolSize,
          int maximumPoolSize,
          long keepAliveTime,
          TimeUnit unit,
          BlockingQueue<Runnable> workQueue
  ) {
    super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
  }
}
