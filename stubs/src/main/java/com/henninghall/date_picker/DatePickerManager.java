// Stand-in for the third-party React Native view manager DatePickerManager (com.henninghall.date_picker): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.henninghall.date_picker;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class DatePickerManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "DatePickerManager";
  }
}
