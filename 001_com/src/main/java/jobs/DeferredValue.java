package jobs;

/** A value computed later; completion handlers run when it completes or fails. */
public interface DeferredValue {
  void addCompletionHandler(boolean onCancelling, ListenerWrapper handler);

  Object getCompleted();
}
