// Stand-in for Play services' Tasks helpers.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class Tasks {
  public static <T> Task<T> forResult(T result) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    source.setResult(result);
    return source.getTask();
  }

  public static <T> Task<T> forException(Exception e) {
    TaskCompletionSource<T> source = new TaskCompletionSource<>();
    source.setException(e);
    return source.getTask();
  }

  public static Task<Void> whenAll(Task<?>... tasks) {
    return whenAll(Arrays.asList(tasks));
  }

  public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
    TaskCompletionSource<Void> source = new TaskCompletionSource<>();
    Task<List<Task<?>>> all = whenAllComplete(tasks);
    all.addOnSuccessListener(done -> {
      for (Task<?> task : done) {
        if (task.getException() != null) {
          source.trySetException(task.getException());
          return;
        }
      }
      source.trySetResult(null);
    });
    return source.getTask();
  }

  public static Task<List<Task<?>>> whenAllComplete(Task<?>... tasks) {
    return whenAllComplete(Arrays.asList(tasks));
  }

  public static Task<List<Task<?>>> whenAllComplete(Collection<? extends Task<?>> tasks) {
    TaskCompletionSource<List<Task<?>>> source = new TaskCompletionSource<>();
    List<Task<?>> list = new ArrayList<>(tasks);
    AtomicInteger left = new AtomicInteger(list.size());
    if (list.isEmpty()) {
      source.setResult(list);
    }
    for (Task<?> task : list) {
      Runnable done = () -> {
        if (left.decrementAndGet() == 0) {
          source.trySetResult(list);
        }
      };
      task.addOnSuccessListener(r -> done.run());
      task.addOnFailureListener(e -> done.run());
    }
    return source.getTask();
  }
}
