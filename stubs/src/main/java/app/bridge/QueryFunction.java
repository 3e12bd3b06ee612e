// Stand-in for a library's query function (named app.bridge.QueryFunction in the app's code); as a
// task continuation (kind 11) it ends a token refresh.
package app.bridge;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class QueryFunction implements Continuation<Object, Object> {
  public final int kind;
  public final Object owner;
  public final Object task;

  public QueryFunction() {
    this(0, null, null);
  }

  public QueryFunction(int kind, Object owner, Object task) {
    this.kind = kind;
    this.owner = owner;
    this.task = task;
  }

  @Override
  public Object then(Task<Object> completed) {
    if (owner instanceof tokens.TokenRefresher) {
      ((tokens.TokenRefresher) owner).refreshing = false;
    }
    return null;
  }
}
