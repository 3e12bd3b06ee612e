// Stand-in for Firebase's sequential executor (renamed concurrency.SequentialExecutor): runs tasks
// one after another on the calling thread.
package concurrency;

import java.util.concurrent.Executor;

public class SequentialExecutor implements Executor {
  @Override
  public synchronized void execute(Runnable command) {
    command.run();
  }
}
