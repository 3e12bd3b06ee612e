// Stand-in for react-native-fs's delete task (minified as com.rnfs.k): its params (a, with the
// callback g) and result (b, with the error c).
package com.rnfs;

public class k {
  /** The result handed back. */
  public static class Result {
    public Exception c;
  }

  /** The callback. */
  public interface Callback {
    void b(Result result);
  }

  /** The task's params. */
  public static class Params {
    public Callback g;
  }

  public final Params a = new Params();
  public final Result b = new Result();

  public static void a(k task, Params params) {
  }
}
