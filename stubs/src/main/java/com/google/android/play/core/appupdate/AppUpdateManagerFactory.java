// Stand-in for Play Core's update manager factory. The Play store can't be asked here: the store's
// answer is storeInfo (no update unless a run or test sets one), and every update flow the app
// starts is kept in startedFlows as its update type.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppUpdateManagerFactory {
  public static volatile AppUpdateInfo storeInfo = new AppUpdateInfo(1, false, false);
  public static final List<Integer> startedFlows = new CopyOnWriteArrayList<>();

  public static AppUpdateManager create(Context context) {
    return new AppUpdateManager() {
      @Override
      public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Tasks.forResult(storeInfo);
      }

      @Override
      public boolean startUpdateFlowForResult(AppUpdateInfo info, Activity activity, AppUpdateOptions options,
          int requestCode) {
        if (!info.isUpdateTypeAllowed(options)) {
          return false;
        }
        startedFlows.add(options.appUpdateType());
        return true;
      }
    };
  }
}
