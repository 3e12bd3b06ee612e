package app.scheduler;

/**
 * Backoff limits of one priority: the first delay and the largest one, in milliseconds.
 */
public final class BackoffConfig {
   public long baseDelay;
   public long maxDelay;
}
