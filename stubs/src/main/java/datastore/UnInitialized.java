// Stand-in for AndroidX DataStore's not-yet-read state (renamed datastore.UnInitialized).
package datastore;

public final class UnInitialized extends State {
  public static final UnInitialized INSTANCE = new UnInitialized();

  private UnInitialized() {
    super(-1);
  }
}
