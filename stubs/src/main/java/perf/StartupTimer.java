// Stand-in for Firebase Performance's timer (renamed perf.StartupTimer): the time it was started.
package perf;

public class StartupTimer {
  public final long startMicros = System.nanoTime() / 1000;
}
