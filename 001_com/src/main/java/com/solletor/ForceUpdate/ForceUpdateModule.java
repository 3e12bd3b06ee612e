/*
 * Starts a Play in-app update from JavaScript: the hard entry asks for an immediate update and the
 * soft entry asks for a flexible one. Both move to the UI thread, create an update manager for the
 * current activity and fetch update info. Only when an update is available and the requested type
 * is allowed does the update flow launch, with request code 1001. A missing activity, a failed
 * info lookup or a failing launch intent each end without a prompt.
 */
package com.solletor.ForceUpdate;

import android.app.Activity;
import android.content.IntentSender;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.module.annotations.ReactModule;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.fenrifen.NativeForceUpdateSpec;

@ReactModule(name = ForceUpdateModule.NAME)
public class ForceUpdateModule extends NativeForceUpdateSpec {
  public static final String NAME = "NativeForceUpdate";
  private static final int UPDATE_REQUEST_CODE = 1001;
  private final ReactApplicationContext reactContext;
  /**
   * Recreated on every check; startUpdateFlow relies on requestUpdateInfo2 having set it first.
   */
  private AppUpdateManager appUpdateManager;

  public ForceUpdateModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  /**
   * Static entry point for the runnable that checkUpdate posts to the UI thread.
   */
  public static void requestUpdateInfo2(ForceUpdateModule module, int updateType) {
    module.requestUpdateInfo2(updateType);
  }

  private void requestUpdateInfo2(int updateType){
    // Read once and captured by the success listener, so the flow launches on the activity that
    // was current when the check began.
    Activity activity = reactContext.getCurrentActivity();
    if (activity == null) {
      return;
    }
    appUpdateManager = AppUpdateManagerFactory.create(activity);

    Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
    appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
      if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
        startUpdateFlow(updateType, activity, appUpdateInfo);
      }
    }).addOnFailureListener(e -> {
      logUpdateInfoFailure(e);
    });
  }


  private void startUpdateFlow(int updateType, Activity activity, AppUpdateInfo appUpdateInfo) {
    // The same default options are built for the check and for the launch, so the type that passed
    // the check is exactly the type that gets started.
    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(updateType))) {
      try {
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo, activity, AppUpdateOptions.defaultOptions(updateType), UPDATE_REQUEST_CODE);
      } catch (IntentSender.SendIntentException exception) {
        // The update prompt is simply not shown.
      }
    }
  }

  private void checkUpdate(int updateType){
    UiThreadUtil.runOnUiThread(()-> {
        requestUpdateInfo2(updateType);
    });
  }

  @Override
  public void startHardUpdateActivity() {
    checkUpdate(AppUpdateType.IMMEDIATE);
  }

  @Override
  public void startSoftUpdateActivity() {
    checkUpdate(AppUpdateType.FLEXIBLE);
  }

  private static void logUpdateInfoFailure(Exception exception) {

  }
}
