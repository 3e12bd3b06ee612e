// Stand-in for the third-party React Native view manager SafeAreaViewManager (com.th3rdwave.safeareacontext): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.th3rdwave.safeareacontext;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class SafeAreaViewManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "RNCSafeAreaView";
  }
}
