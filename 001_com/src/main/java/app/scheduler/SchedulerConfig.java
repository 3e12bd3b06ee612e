/*
 * Holds a clock and a map from JobKey to BackoffConfig, and computes how long to wait before a
 * job's next attempt. Equality, hashing and the text form all use both fields.
 */
package app.scheduler;

import java.util.HashMap;

import job.JobKey;

public final class SchedulerConfig {
   public final Clock clock;
   public final HashMap values;

   public SchedulerConfig(Clock clock, HashMap values) {
      this.clock = clock;
      this.values = values;
   }

   /**
    * Grows the base delay by 3 per retry, scaled by a factor of at least 1, and then clamps it.
    * For example, baseDelay 1000 and attempt 2 give retries 1 and factor log(10000)/log(1000) ≈
    * 1.33, so 3 × 1000 × 1.33 = 4000. On attempt 1, the log of 0 is negative infinity, so the
    * factor is 1 and the result starts from baseDelay.
    */
   public final long computeNextDelay(JobKey priority, long time, int attempt) {
      long remaining = time - this.clock.getTime();
      // The key must be present in the map; a missing entry leaves config null, and the next line
      // throws.
      BackoffConfig config = (BackoffConfig)this.values.get(priority);
      long baseDelay = config.baseDelay;
      int retries = attempt - 1;
      // Base delays of 0 or 1 use 2 here, so the log has a usable base.
      long logBase = baseDelay > 1L ? baseDelay : 2L;
      double factor = Math.max(1.0D, Math.log(10000.0D) / Math.log((double)(logBase * retries)));
      // exponential backoff, at least the remaining time and at most the configured maximum
      return Math.min(Math.max((long)(Math.pow(3.0D, (double)retries) * (double)baseDelay * factor), remaining), config.maxDelay);
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         if (!(other instanceof SchedulerConfig)) {
            return false;
         }

         SchedulerConfig config = (SchedulerConfig)other;
         return this.clock.equals(config.clock) && this.values.equals(config.values);
      }

      return true;
   }

   @Override
   public final int hashCode() {
      return (this.clock.hashCode() ^ 1000003) * 1000003 ^ this.values.hashCode();
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.clock);
      builder.append(", values=");
      builder.append(this.values);
      builder.append("}");
      // The prefix is added last, so the result reads SchedulerConfig{clock=..., values=...}.
      return "SchedulerConfig{clock=" + builder;
   }
}
