/*
 * Asks Google Play whether an app update is available and, if one is, starts an immediate or a
 * flexible update flow. JavaScript calls this through the two methods exposed under the name
 * ForceUpdate. Both methods go through checkUpdate, which creates a new AppUpdateManager, stores
 * it in the shared field and requests update info. On success it calls startUpdate, which reads
 * that field back. Nothing happens while no activity is current.
 */
package com.solletor;

import android.app.Activity;
import android.content.IntentSender;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class ForceUpdateModule extends ReactContextBaseJavaModule {
  private static final int UPDATE_REQUEST_CODE = 1;
  /**
   * Reassigned on every checkUpdate call and read by startUpdate from inside the success callback,
   * so it holds the manager created by the most recent check.
   */
  public AppUpdateManager appUpdateManager;

  public ForceUpdateModule(ReactApplicationContext context) {

        super(context);
    }

  private void checkUpdate(final int type) {

    Activity activity = getCurrentActivity();
    // Without an activity there is nothing to create the manager from or to host the update flow,
    // so the call returns without any callback or error.
    if (activity == null) {
      return;
    }
    appUpdateManager = AppUpdateManagerFactory.create(activity);
    com.google.android.gms.tasks.Task<AppUpdateInfo> appUpdateInfoTask =
      appUpdateManager.getAppUpdateInfo();

    appUpdateInfoTask
      .addOnSuccessListener(appUpdateInfo -> {
        // Checks that an update is available.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
          startUpdate(appUpdateInfo, type);
        }
      })
      .addOnFailureListener(ForceUpdateModule::logError);
  }

  // Used as the failure listener of the update info task.
  private static void logError(Exception e) {
    e.toString();
  }

  private void startUpdate(AppUpdateInfo appUpdateInfo, int type) {
    try {
      AppUpdateManager appUpdateManager = this.appUpdateManager;
      // Looked up again because this runs later, from the success callback, when the current
      // activity may no longer be the one used in checkUpdate.
      Activity currentActivity = getCurrentActivity(); // getCurrentActivity() is method of ReactContextBaseJavaModule
      // The type chosen by the caller, IMMEDIATE or FLEXIBLE, reaches the flow only here, through
      // AppUpdateOptions.defaultOptions. The flow's result goes back to the activity with request
      // code 1, and nothing in this class reads it.
      appUpdateManager.startUpdateFlowForResult(appUpdateInfo, currentActivity,
        AppUpdateOptions.defaultOptions(type), UPDATE_REQUEST_CODE);
    } catch (IntentSender.SendIntentException e) {
      e.toString();
    }
  }


  @Override
  public String getName() {
    return "ForceUpdate";
  }

  @ReactMethod
  public void startHardUpdateActivity() {
    checkUpdate(AppUpdateType.IMMEDIATE);
  }

  @ReactMethod
  public void startSoftUpdateActivity() {
    checkUpdate(AppUpdateType.FLEXIBLE);
  }

}
