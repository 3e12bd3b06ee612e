// Stand-in for the Facebook SDK's Bolts task completion source.
package com.facebook.bolts;

public class TaskCompletionSource<T> {
  public T result;
  public Exception error;
  public boolean cancelled;

  public void setResult(T result) {
    this.result = result;
  }

  public void setError(Exception error) {
    this.error = error;
  }

  public void setCancelled() {
    cancelled = true;
  }
}
