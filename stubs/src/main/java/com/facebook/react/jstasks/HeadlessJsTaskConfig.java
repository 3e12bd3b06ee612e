// Stand-in for React Native's headless JS task config: the task name and its data.
package com.facebook.react.jstasks;

public class HeadlessJsTaskConfig {
  public final String taskKey;
  public final Object data;

  public HeadlessJsTaskConfig(String taskKey, Object data) {
    this.taskKey = taskKey;
    this.data = data;
  }
}
