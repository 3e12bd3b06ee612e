// Stand-in for the Branch SDK's init callback (named app.adapters.TrackingCallback in the app's code).
package app.adapters;

public class TrackingCallback {
  public final int kind;

  public TrackingCallback(int kind) {
    this.kind = kind;
  }
}
