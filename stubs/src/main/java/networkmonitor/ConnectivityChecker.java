// Stand-in for react-native-netinfo's Amazon Fire TV connectivity checker (renamed
// networkmonitor.ConnectivityChecker): whether it is monitoring, its context, handler and check.
package networkmonitor;

import android.content.Context;
import android.os.Handler;

public class ConnectivityChecker {
  public boolean monitoring;
  public final Context context;
  public final Handler handler;
  public Runnable checkRunnable;

  public ConnectivityChecker(Context context, Handler handler) {
    this.context = context;
    this.handler = handler;
  }
}
