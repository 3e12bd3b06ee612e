// Stand-in for AndroidX DataStore's failed-read state (renamed datastore.ReadException).
package datastore;

public final class ReadException extends State {
  public final Throwable readException;

  public ReadException(Throwable readException, int version) {
    super(version);
    this.readException = readException;
  }
}
