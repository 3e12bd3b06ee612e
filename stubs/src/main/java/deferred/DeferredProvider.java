// Stand-in for Firebase's deferred component provider (renamed deferred.DeferredProvider): hands
// its provider to each handler once it is available.
package deferred;

import java.util.ArrayList;
import java.util.List;

public class DeferredProvider {
  public Object provider;
  public final List<DeferredHandler> waiting = new ArrayList<>();

  public synchronized void whenAvailable(DeferredHandler handler) {
    if (provider != null) {
      handler.handle(provider);
    } else {
      waiting.add(handler);
    }
  }
}
