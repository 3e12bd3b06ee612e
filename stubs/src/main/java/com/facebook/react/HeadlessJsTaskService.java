// Stand-in for React Native's headless JS task service: a starts the task in the context.
package com.facebook.react;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.react.jstasks.HeadlessJsTaskConfig;
import com.facebook.react.jstasks.HeadlessJsTaskContext;

public class HeadlessJsTaskService extends Service {
  public static void a(HeadlessJsTaskContext context, HeadlessJsTaskConfig config, HeadlessJsTaskService service) {
    context.startTask(config);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
