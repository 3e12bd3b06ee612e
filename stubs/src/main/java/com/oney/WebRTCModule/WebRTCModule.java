// Stand-in for react-native-webrtc's module: the app's calls run on org.webrtc directly. Events
// go to JS through the React context; F keeps the last track command, O lists a connection's
// transceivers.
package com.oney.WebRTCModule;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import org.webrtc.PeerConnection;
import org.webrtc.RtpTransceiver;

public class WebRTCModule extends ReactContextBaseJavaModule {
  public String lastTrackId;
  public String lastTrackValue;

  public WebRTCModule() {
    super();
  }

  public WebRTCModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "WebRTCModule";
  }

  public void sendEvent(String eventName, WritableMap params) {
    if (getReactApplicationContext() != null) {
      getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
          .emit(eventName, params);
    }
  }

  public static void o(WebRTCModule module, int id, String method, ReadableArray args) {
  }

  public static void F(WebRTCModule module, String trackId, String value) {
    module.lastTrackId = trackId;
    module.lastTrackValue = value;
  }

  public static WritableArray O(Object pcId, PeerConnection peerConnection) {
    WritableArray array = Arguments.createArray();
    int pc = pcId instanceof Integer ? (Integer) pcId : 0;
    for (RtpTransceiver transceiver : peerConnection.getTransceivers()) {
      array.pushMap(y_2.h(pc, transceiver));
    }
    return array;
  }
}
