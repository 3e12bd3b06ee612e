package app.scheduler;

/**
 * The time source SchedulerConfig measures delays against, in milliseconds.
 */
public interface Clock {
   long getTime();
}
