// Stand-in for react-native-incall-manager's proximity bridge (renamed callbridge.ConnectionBridge):
// runs its task when the proximity state changes.
package callbridge;

import com.facebook.react.bridge.ReactApplicationContext;

public class ConnectionBridge {
  public final ReactApplicationContext context;
  public final Runnable onChange;

  public ConnectionBridge(ReactApplicationContext context, Runnable onChange) {
    this.context = context;
    this.onChange = onChange;
  }
}
