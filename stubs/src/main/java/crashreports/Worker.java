// Stand-in for Firebase Crashlytics' background worker (renamed crashreports.Worker): runs the
// submitted tasks in order on its executor.
package crashreports;

import java.util.concurrent.Executor;

public class Worker {
  public Executor executor = Runnable::run;

  public void submit(Runnable task) {
    executor.execute(task);
  }
}
