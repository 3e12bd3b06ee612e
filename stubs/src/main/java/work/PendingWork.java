// Stand-in for a library's queued work item (renamed work.PendingWork).
package work;

public class PendingWork {
  public int processed;

  public void process() {
    processed++;
  }
}
