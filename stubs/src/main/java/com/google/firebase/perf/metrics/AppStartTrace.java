// Stand-in for Firebase Performance's app start trace: nothing is measured or sent here.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
  public static S4.j_2 v0;
  public final Transport v = new Transport();
  /** The process start timer (Z) and the trace's own start timer (i0). */
  public perf.StartupTimer Z;
  public perf.StartupTimer i0;

  /** Its transport manager. */
  public static class Transport {
    public void c(T4.A_2 metric, T4.i_2 state) {
    }
  }
}
