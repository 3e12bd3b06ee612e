// Stand-in for react-native-webrtc's video view: no video is drawn here; b() asks for a new layout.
package com.oney.WebRTCModule;

import android.content.Context;
import android.view.ViewGroup;

public class WebRTCView extends ViewGroup {
  public WebRTCView(Context context) {
    super(context);
  }

  public void b() {
    requestLayout();
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
  }
}
