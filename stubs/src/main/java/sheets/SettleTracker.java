// Stand-in for Material's side sheet settling tracker (renamed sheets.SettleTracker): the sheet
// behavior, the state it settles to and whether a settle step is posted.
package sheets;

public class SettleTracker {
  public boolean posted;
  public Object behavior;
  public int targetState;
  public int continueCalls;

  public SettleTracker(Object behavior) {
    this.behavior = behavior;
  }

  public void continueSettling(int state) {
    targetState = state;
    continueCalls++;
  }
}
