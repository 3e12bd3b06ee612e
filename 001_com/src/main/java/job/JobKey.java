package job;

/**
 * Priority of a scheduled job; PriorityMapping gives each its stored number.
 */
public enum JobKey {
  DEFAULT,
  VERY_LOW,
  HIGHEST
}
