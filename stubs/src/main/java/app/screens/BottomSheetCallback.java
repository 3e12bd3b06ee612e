// Stand-in for Material's bottom sheet settling tracker (named app.screens.BottomSheetCallback in the
// app's code): the behavior, the state it settles to and whether a settle step is posted.
package app.screens;

public class BottomSheetCallback {
  public boolean posted;
  public Object behavior;
  public int targetState;
  public int settleCalls;

  public BottomSheetCallback(Object behavior) {
    this.behavior = behavior;
  }

  public void settleTo(int state) {
    targetState = state;
    settleCalls++;
  }
}
