// Stand-in for AndroidX DataStore's closed state (renamed datastore.Final).
package datastore;

public final class Final extends State {
  public final Throwable finalException;

  public Final(Throwable finalException) {
    super(Integer.MAX_VALUE);
    this.finalException = finalException;
  }
}
