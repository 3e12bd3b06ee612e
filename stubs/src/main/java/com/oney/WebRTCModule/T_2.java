// Stand-in for react-native-webrtc's create-offer/answer observer (minified as T_2): the id of the
// connection it answers for (w).
package com.oney.WebRTCModule;

public class T_2 {
  public final Object w;

  public T_2(Object w) {
    this.w = w;
  }
}
