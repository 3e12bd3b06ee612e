// Stand-in for Play services' task continuation.
package com.google.android.gms.tasks;

public interface Continuation<T, R> {
  R then(Task<T> task) throws Exception;
}
