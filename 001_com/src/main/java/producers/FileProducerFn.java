package producers;

import java.io.File;

/** Produces the file a preferences data store is kept in. */
public interface FileProducerFn {
  File produceFile();
}
