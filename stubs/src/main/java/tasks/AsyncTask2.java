// Stand-in for AndroidX ProfileInstaller's diagnostic result step (named tasks.AsyncTask2 in the
// app's code).
package tasks;

import java.io.Serializable;

public class AsyncTask2 implements Runnable {
  public final Object owner;
  public final int code;
  public final Serializable data;
  public final int kind;

  public AsyncTask2(Object owner, int code, Serializable data, int kind) {
    this.owner = owner;
    this.code = code;
    this.data = data;
    this.kind = kind;
  }

  @Override
  public void run() {
  }
}
