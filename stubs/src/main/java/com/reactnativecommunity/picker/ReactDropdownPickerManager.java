// Stand-in for the third-party React Native view manager ReactDropdownPickerManager (com.reactnativecommunity.picker): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.reactnativecommunity.picker;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class ReactDropdownPickerManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "RNCAndroidDropdownPicker";
  }
}
