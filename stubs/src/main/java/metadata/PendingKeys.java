// Stand-in for Firebase Crashlytics' serialized keys (renamed metadata.PendingKeys): the pending
// write, the marked keys, the owning metadata and whether they are internal.
package metadata;

import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public class PendingKeys {
  public final Object pendingWrite = new AtomicReference<Object>();
  public final Object keysRef = new AtomicMarkableReference<>(new KeyStore(), false);
  public Object owner;
  public final boolean internal;

  public PendingKeys(Object owner, boolean internal) {
    this.owner = owner;
    this.internal = internal;
  }
}
