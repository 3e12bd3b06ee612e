// Stand-in for Firebase App Check's token refresher (renamed tokens.TokenRefresher): whether a
// refresh is due, the stored token, its clock, token source and executor.
package tokens;

import java.util.concurrent.Executor;

public class TokenRefresher {
  /** The time source. */
  public static class Clock {
    public long currentTimeMillis() {
      return System.currentTimeMillis();
    }
  }

  public boolean refreshing;
  public boolean refreshDue = true;
  public final TokenStore tokenStore = new TokenStore();
  public final Clock clock = new Clock();
  public Object tokenSource;
  public Executor executor = Runnable::run;
  public int cachedDeliveries;

  public boolean shouldRefresh() {
    return refreshDue && !refreshing;
  }

  public void deliverCachedToken() {
    cachedDeliveries++;
    refreshing = false;
  }
}
