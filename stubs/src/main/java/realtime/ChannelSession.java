// Stand-in for Firebase Realtime Database's web socket connection (renamed realtime.ChannelSession):
// the executor its events run on.
package realtime;

import java.util.concurrent.Executor;

public class ChannelSession {
  public Executor executor = Runnable::run;
}
