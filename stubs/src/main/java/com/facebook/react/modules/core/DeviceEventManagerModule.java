// Stand-in for React Native's device event module: RCTDeviceEventEmitter is the JS module that
// modules emit events through (the ReactContext stand-in keeps what is emitted).
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {
  public interface RCTDeviceEventEmitter extends JavaScriptModule {
    void emit(String eventName, Object data);
  }
}
