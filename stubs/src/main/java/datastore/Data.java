// Stand-in for AndroidX DataStore's read data state (renamed datastore.Data).
package datastore;

public final class Data extends State {
  public final Object value;

  public Data(Object value, int version) {
    super(version);
    this.value = value;
  }
}
