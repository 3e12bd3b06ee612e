// Stand-in for React Native's pixel conversion helper.
package com.facebook.react.uimanager;

import android.content.res.Resources;

public class PixelUtil {
  public static float toDIPFromPixel(float value) {
    return value / Resources.getSystem().getDisplayMetrics().density;
  }

  public static float toPixelFromDIP(float value) {
    return value * Resources.getSystem().getDisplayMetrics().density;
  }
}
