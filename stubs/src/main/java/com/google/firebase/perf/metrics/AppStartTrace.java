// Stand-in for Firebase Performance's app start trace: nothing is measured or sent here.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
  public static S4.j_2 v0;
  public final Transport v = new Transport();

  /** Its transport manager. */
  public static class Transport {
    public void c(T4.A_2 metric, T4.i_2 state) {
    }
  }
}
