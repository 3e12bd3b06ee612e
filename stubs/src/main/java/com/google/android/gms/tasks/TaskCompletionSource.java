// Stand-in for Play services' TaskCompletionSource.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
  private final Task<T> task = new Task<>();

  public Task<T> getTask() {
    return task;
  }

  public void setResult(T result) {
    task.finish(result, null, false);
  }

  public boolean trySetResult(T result) {
    return task.finish(result, null, false);
  }

  public void setException(Exception e) {
    task.finish(null, e, false);
  }

  public boolean trySetException(Exception e) {
    return task.finish(null, e, false);
  }
}
