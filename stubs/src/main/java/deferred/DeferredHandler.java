// Stand-in for Firebase's deferred-provider handler (renamed deferred.DeferredHandler).
package deferred;

public interface DeferredHandler {
  void handle(Object provider);
}
