package store;

import prefs.PrefsSerializer;
import producers.FileProducerFn;

/** The file storage of a data store: its serializer, coordinator and file. */
public final class DataStoreStorage {
  /** Guards the set of files that have an active data store. */
  public static final Object activeFilesLock = new Object();

  public final PrefsSerializer serializer;
  public final CoordinatorProducer coordinatorProducer;
  public final FileProducerFn fileProducer;

  public DataStoreStorage(PrefsSerializer serializer, CoordinatorProducer coordinatorProducer, FileProducerFn fileProducer) {
    this.serializer = serializer;
    this.coordinatorProducer = coordinatorProducer;
    this.fileProducer = fileProducer;
  }
}
