// Stand-in for the third-party React Native module BackgroundTimerModule (com.ocetnik.timer): only what the app's packages
// call (constructor and name); its native side can't run here.
package com.ocetnik.timer;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class BackgroundTimerModule extends ReactContextBaseJavaModule {
  public static final String NAME = "RNBackgroundTimer";

  public BackgroundTimerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  /** The wake lock state (a) and applying it (c): no wake lock is taken here. */
  public boolean wakeLockHeld;

  public static boolean a(BackgroundTimerModule module) {
    return module.wakeLockHeld;
  }

  public static void c(BackgroundTimerModule module, boolean held) {
    module.wakeLockHeld = held;
  }

  @Override
  public String getName() {
    return NAME;
  }
}
