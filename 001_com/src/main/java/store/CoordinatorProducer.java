package store;

/** Produces the coordinator that guards a data store file in one process. */
public final class CoordinatorProducer {
  public static final CoordinatorProducer INSTANCE = new CoordinatorProducer();
}
