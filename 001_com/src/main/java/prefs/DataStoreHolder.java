package prefs;

/** Hands out the data store it wraps. */
public final class DataStoreHolder {
  public final Object delegate;

  public DataStoreHolder(Object delegate) {
    this.delegate = delegate;
  }
}
