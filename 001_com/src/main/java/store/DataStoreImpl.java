package store;

import java.util.List;

import scopes.CoroutineScopeHolder;

/** A data store over its storage, with init tasks, corruption handler and scope. */
public final class DataStoreImpl {
  public final DataStoreStorage storage;
  public final List<DataStoreMigration> initTasks;
  public final Object corruptionHandler;
  public final CoroutineScopeHolder scope;

  public DataStoreImpl(DataStoreStorage storage, List<DataStoreMigration> initTasks, Object corruptionHandler,
      CoroutineScopeHolder scope) {
    this.storage = storage;
    this.initTasks = initTasks;
    this.corruptionHandler = corruptionHandler;
    this.scope = scope;
  }
}
