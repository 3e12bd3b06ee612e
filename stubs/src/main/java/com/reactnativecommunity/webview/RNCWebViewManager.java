// Stand-in for the third-party React Native view manager RNCWebViewManager (com.reactnativecommunity.webview): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.reactnativecommunity.webview;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class RNCWebViewManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "RNCWebView";
  }
}
