// Stand-in for Play services' Task (play-services-tasks is not on Maven Central): a small working
// future whose listeners run on completion, directly or on the given executor.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<T> {
  private final List<Runnable> listeners = new ArrayList<>();
  private boolean complete;
  private boolean canceled;
  private T result;
  private Exception exception;

  public synchronized boolean isComplete() {
    return complete;
  }

  public synchronized boolean isSuccessful() {
    return complete && !canceled && exception == null;
  }

  public synchronized boolean isCanceled() {
    return canceled;
  }

  public synchronized T getResult() {
    if (exception != null) {
      throw new IllegalStateException(exception);
    }
    return result;
  }

  /** The result, or the failure itself when it is of the given type. */
  public synchronized <X extends Throwable> T getResult(Class<X> type) throws X {
    if (type.isInstance(exception)) {
      throw type.cast(exception);
    }
    return getResult();
  }

  public synchronized Exception getException() {
    return exception;
  }

  public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
    return addOnSuccessListener(Runnable::run, listener);
  }

  public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
    return whenDone(executor, () -> {
      if (isSuccessful()) {
        listener.onSuccess(result);
      }
    });
  }

  public Task<T> addOnSuccessListener(android.app.Activity activity, OnSuccessListener<? super T> listener) {
    return addOnSuccessListener(listener);
  }

  public Task<T> addOnFailureListener(android.app.Activity activity, OnFailureListener listener) {
    return addOnFailureListener(listener);
  }

  public Task<T> addOnFailureListener(OnFailureListener listener) {
    return addOnFailureListener(Runnable::run, listener);
  }

  public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
    return whenDone(executor, () -> {
      if (exception != null) {
        listener.onFailure(exception);
      }
    });
  }

  public Task<T> addOnCanceledListener(OnCanceledListener listener) {
    return whenDone(Runnable::run, () -> {
      if (canceled) {
        listener.onCanceled();
      }
    });
  }

  /** A task with the continuation's value, computed on the executor once this task is done. */
  @SuppressWarnings("unchecked")
  public <R> Task<R> continueWith(Executor executor, Continuation<? super T, R> continuation) {
    TaskCompletionSource<R> source = new TaskCompletionSource<>();
    whenDone(executor, () -> {
      try {
        source.setResult(((Continuation<T, R>) (Continuation<?, R>) continuation).then(this));
      } catch (Exception e) {
        source.setException(e);
      }
    });
    return source.getTask();
  }

  /** The task the continuation returns, started on the executor once this task is done. */
  public <R> Task<R> continueWithTask(Executor executor, Continuation<T, Task<R>> continuation) {
    TaskCompletionSource<R> source = new TaskCompletionSource<>();
    whenDone(executor, () -> {
      try {
        Task<R> next = continuation.then(this);
        next.whenDone(Runnable::run, () -> next.copyTo(source));
      } catch (Exception e) {
        source.setException(e);
      }
    });
    return source.getTask();
  }

  private void copyTo(TaskCompletionSource<T> source) {
    if (canceled) {
      source.getTask().finish(null, null, true);
    } else if (exception != null) {
      source.setException(exception);
    } else {
      source.setResult(result);
    }
  }

  private Task<T> whenDone(Executor executor, Runnable action) {
    Runnable run = () -> executor.execute(action);
    synchronized (this) {
      if (!complete) {
        listeners.add(run);
        return this;
      }
    }
    run.run();
    return this;
  }

  boolean finish(T value, Exception error, boolean cancel) {
    List<Runnable> toRun;
    synchronized (this) {
      if (complete) {
        return false;
      }
      complete = true;
      result = value;
      exception = error;
      canceled = cancel;
      toRun = new ArrayList<>(listeners);
      listeners.clear();
    }
    for (Runnable listener : toRun) {
      listener.run();
    }
    return true;
  }
}
