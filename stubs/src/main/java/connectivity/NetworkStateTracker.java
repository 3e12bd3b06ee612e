// Stand-in for @react-native-community/netinfo's network callback receiver (named
// connectivity.NetworkStateTracker in the app's code): the state it keeps; nothing is reported.
package connectivity;

import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkStateTracker {
  public Network network;
  public NetworkCapabilities capabilities;

  public void scheduleNotify(int delayMs) {
  }

  public void notifyState() {
  }
}
