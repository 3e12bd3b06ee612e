package store;

import java.util.List;

/** Runs the data store's migrations before its first read. */
public final class DataStoreMigration {
  public final List<?> migrations;
  public final Object continuation;

  public DataStoreMigration(List<?> migrations, Object continuation) {
    this.migrations = migrations;
    this.continuation = continuation;
  }
}
