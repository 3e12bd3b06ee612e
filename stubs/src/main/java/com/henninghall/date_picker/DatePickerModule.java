// Stand-in for the third-party React Native module DatePickerModule (com.henninghall.date_picker): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.henninghall.date_picker;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class DatePickerModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNDatePicker";

  public DatePickerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return NAME;
  }
}
