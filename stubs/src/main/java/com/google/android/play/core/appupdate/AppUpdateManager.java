// Stand-in for Play Core's in-app update manager.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;

public interface AppUpdateManager {
  Task<AppUpdateInfo> getAppUpdateInfo();

  boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, Activity activity, AppUpdateOptions options,
      int requestCode) throws IntentSender.SendIntentException;

  default boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
      int requestCode) throws IntentSender.SendIntentException {
    return startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(appUpdateType), requestCode);
  }
}
