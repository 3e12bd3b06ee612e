// Stand-in for Firebase App Check's token exchange continuation (renamed
// taskflow.WhenAllContinuation): once both tasks are done, a token task from the refresher.
package taskflow;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

public final class WhenAllContinuation implements Continuation<List<Task<?>>, Task<Object>> {
  public final Object refresher;
  public final Task<?> first;
  public final Task<?> second;
  public final int kind;

  public WhenAllContinuation(Object refresher, Task<?> first, Task<?> second, int kind) {
    this.refresher = refresher;
    this.first = first;
    this.second = second;
    this.kind = kind;
  }

  @Override
  public Task<Object> then(Task<List<Task<?>>> task) {
    if (!first.isSuccessful()) {
      return Tasks.forException(first.getException());
    }
    if (!second.isSuccessful()) {
      return Tasks.forException(second.getException());
    }
    return Tasks.forResult(first.getResult());
  }
}
