// Stand-in for Firebase Realtime Database's child key (renamed snapshot.ChildKey).
package snapshot;

public final class ChildKey {
  public final String key;

  public ChildKey(String key) {
    this.key = key;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ChildKey && ((ChildKey) o).key.equals(key);
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return key;
  }
}
