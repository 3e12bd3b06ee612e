// Stand-in for react-native-screens' ScreenDummyLayoutHelper with the members the app's package
// sets: X (layout state), Y (the React context), j0 (the shared instance) and b(), which builds
// the dummy layout when an activity is there (nothing to build here, so it answers false).
package com.swmansion.rnscreens.utils;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.ref.WeakReference;

import dummylayout.DummyLayoutState;

public final class ScreenDummyLayoutHelper implements LifecycleEventListener {
  public static WeakReference<ScreenDummyLayoutHelper> j0 = new WeakReference<>(null);
  public DummyLayoutState X;
  public WeakReference<ReactApplicationContext> Y;

  public boolean b(ReactApplicationContext reactContext) {
    return false;
  }

  @Override
  public void onHostResume() {
  }

  @Override
  public void onHostPause() {
  }

  @Override
  public void onHostDestroy() {
  }
}
