// Stand-in for a library's default executor (renamed executors.DefaultExecutor): runs tasks on the
// main thread (kind 3) or on the calling thread.
package executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class DefaultExecutor implements Executor {
  public final int kind;

  public DefaultExecutor(int kind) {
    this.kind = kind;
  }

  @Override
  public void execute(Runnable command) {
    if (kind == 3) {
      new Handler(Looper.getMainLooper()).post(command);
    } else {
      command.run();
    }
  }
}
