// Stand-in for react-native-webrtc's module: the app's calls run on org.webrtc directly.
package com.oney.WebRTCModule;

import com.facebook.react.bridge.ReadableArray;

public class WebRTCModule {
  public static void o(WebRTCModule module, int id, String method, ReadableArray args) {
  }
}
