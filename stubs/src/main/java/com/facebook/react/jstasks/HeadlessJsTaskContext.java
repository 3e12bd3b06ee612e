// Stand-in for React Native's headless JS task context: no JS runs here, so started tasks are kept.
package com.facebook.react.jstasks;

import java.util.ArrayList;
import java.util.List;

public class HeadlessJsTaskContext {
  public final List<HeadlessJsTaskConfig> started = new ArrayList<>();

  public int startTask(HeadlessJsTaskConfig config) {
    started.add(config);
    return started.size();
  }
}
