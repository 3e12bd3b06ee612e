// Stand-in for the third-party React Native view manager RTCVideoViewManager (com.oney.WebRTCModule): only what the app's
// packages call (constructor and name); nothing is rendered here.
package com.oney.WebRTCModule;

import android.view.View;

import com.facebook.react.uimanager.ViewManager;

public class RTCVideoViewManager extends ViewManager<View, Object> {
  @Override
  public String getName() {
    return "RTCVideoView";
  }
}
