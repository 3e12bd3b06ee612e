// Stand-in for React Native's older name of BaseReactPackage.
package com.facebook.react;

import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public abstract class TurboReactPackage extends BaseReactPackage {
  protected List<ModuleSpec> getViewManagers(ReactApplicationContext reactContext) {
    return null;
  }
}
