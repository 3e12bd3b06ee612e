// Stand-in for react-native-fs's download task (minified as com.rnfs.b_2): its params (a, with the
// callback h) and result (c, with the error c). Nothing is downloaded here.
package com.rnfs;

public class b_2 {
  /** The result handed back. */
  public static class Result {
    public Exception c;
  }

  /** The callback. */
  public interface Callback {
    void a(Result result);
  }

  /** The task's params. */
  public static class Params {
    public Callback h;
  }

  public final Params a = new Params();
  public final Result c = new Result();

  public static void a(b_2 task, Params params, Result result) {
  }
}
