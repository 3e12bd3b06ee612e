// Stand-in for React Native's new-architecture host.
package com.facebook.react;

import android.app.Activity;

import com.facebook.react.bridge.ReactContext;

public interface ReactHost {
  ReactContext getCurrentReactContext();

  void onHostResume(Activity activity);

  void onHostPause(Activity activity);

  void onHostDestroy(Activity activity);
}
