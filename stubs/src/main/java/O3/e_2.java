// Stand-in for Crashlytics' background workers (minified as O3.e_2): tasks run at once.
package O3;

public class e_2 {
  public final Worker b = new Worker();

  /** Its disk-write worker. */
  public static class Worker {
    public void a(Runnable task) {
      task.run();
    }
  }
}
