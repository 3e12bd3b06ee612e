// Stand-in for Play Core's update info as the store reports it.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
  private final int updateAvailability;
  private final boolean immediateAllowed;
  private final boolean flexibleAllowed;

  public AppUpdateInfo(int updateAvailability, boolean immediateAllowed, boolean flexibleAllowed) {
    this.updateAvailability = updateAvailability;
    this.immediateAllowed = immediateAllowed;
    this.flexibleAllowed = flexibleAllowed;
  }

  public int updateAvailability() {
    return updateAvailability;
  }

  public boolean isUpdateTypeAllowed(int appUpdateType) {
    return isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(appUpdateType));
  }

  public boolean isUpdateTypeAllowed(AppUpdateOptions options) {
    return options.appUpdateType() == 1 ? immediateAllowed : flexibleAllowed;
  }
}
