// Stand-in for React Native's default ReactHost factory: the host it returns runs on the
// ReactNativeHost's instance manager.
package com.facebook.react.defaults;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.ReactContext;

public class DefaultReactHost {
  public static ReactHost getDefaultReactHost(Context context, final ReactNativeHost reactNativeHost, Object jsRuntimeFactory) {
    return new ReactHost() {
      @Override
      public ReactContext getCurrentReactContext() {
        return reactNativeHost.getReactInstanceManager().getCurrentReactContext();
      }

      @Override
      public void onHostResume(Activity activity) {
        reactNativeHost.getReactInstanceManager().onHostResume(activity);
      }

      @Override
      public void onHostPause(Activity activity) {
        reactNativeHost.getReactInstanceManager().onHostPause(activity);
      }

      @Override
      public void onHostDestroy(Activity activity) {
        reactNativeHost.getReactInstanceManager().onHostDestroy(activity);
      }
    };
  }
}
