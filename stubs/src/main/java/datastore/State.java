// Stand-in for AndroidX DataStore's internal state of its data (renamed datastore.State).
package datastore;

public abstract class State {
  public final int version;

  protected State(int version) {
    this.version = version;
  }

  public int getVersion() {
    return version;
  }
}
