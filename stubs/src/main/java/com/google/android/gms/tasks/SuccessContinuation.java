// Stand-in for Play services' success continuation.
package com.google.android.gms.tasks;

public interface SuccessContinuation<T, R> {
  Task<R> then(T result) throws Exception;
}
