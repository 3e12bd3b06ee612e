// Stand-in for React Native's instance manager. No JS bundle runs: the first resume creates the
// ReactApplicationContext and registers every module that the host's packages create.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ReactRoot;

import java.util.List;

public class ReactInstanceManager {
  private final Application application;
  private final List<ReactPackage> packages;
  private ReactApplicationContext currentReactContext;

  public ReactInstanceManager(Application application, List<ReactPackage> packages) {
    this.application = application;
    this.packages = packages;
  }

  public ReactContext getCurrentReactContext() {
    return currentReactContext;
  }

  public synchronized ReactContext createReactContext() {
    if (currentReactContext == null) {
      ReactApplicationContext context = new ReactApplicationContext(application);
      for (ReactPackage reactPackage : packages) {
        for (NativeModule module : reactPackage.createNativeModules(context)) {
          context.addNativeModule(module);
        }
      }
      for (NativeModule module : context.getNativeModules()) {
        module.initialize();
      }
      currentReactContext = context;
    }
    return currentReactContext;
  }

  public void onHostResume(Activity activity) {
    createReactContext().onHostResume(activity);
  }

  public void onHostPause(Activity activity) {
    if (currentReactContext != null) {
      currentReactContext.onHostPause();
    }
  }

  public void onHostDestroy(Activity activity) {
    if (currentReactContext != null) {
      currentReactContext.destroy();
      currentReactContext = null;
    }
  }

  public static void e(int state, ReactRoot root) {
  }

  /** Tells each listener that the new context is ready. */
  public static void f(ReactInstanceManager manager, ReactInstanceEventListener[] listeners,
      ReactApplicationContext context) {
    for (ReactInstanceEventListener listener : listeners) {
      listener.onReactContextInitialized(context);
    }
  }
}
