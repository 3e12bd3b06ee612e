/*
 * Two-way mapping between JobKey priorities and the ints 0, 1 and 2, filled once in a static
 * block, where the forward map is the source and the SparseArray is derived from it.
 */
package app.priority;

import android.util.SparseArray;

import java.util.HashMap;

import job.JobKey;

public abstract class PriorityMapping {

  public static final HashMap<JobKey, Integer> valueByPriority = new HashMap();
  public static final SparseArray<JobKey> priorityByValue = new SparseArray();

  static {
    valueByPriority.put(JobKey.DEFAULT, 0);
    valueByPriority.put(JobKey.VERY_LOW, 1);
    valueByPriority.put(JobKey.HIGHEST, 2);
    // Building the reverse array from the forward map keeps both in step, so HIGHEST maps to 2 and
    // 2 maps back to HIGHEST.
    for (JobKey priority : valueByPriority.keySet()) {
      priorityByValue.append(valueByPriority.get(priority), priority);
    }
  }

  public static int getPriorityValue(JobKey priority) {
    Integer value = valueByPriority.get(priority);
    if (value != null) {
      return value;
    } else {
      throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
    }
  }

  public static JobKey getPriority(int value) {
    JobKey priority = priorityByValue.get(value);
    if (priority != null) {
      return priority;
    } else {
      throw new IllegalArgumentException("Unknown Priority for value " + value);
    }
  }
}
