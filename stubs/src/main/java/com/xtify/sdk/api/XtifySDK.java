// Stand-in for the Xtify push SDK: the device has no Xtify id here.
package com.xtify.sdk.api;

import android.content.Context;

public class XtifySDK {
  public static String getXidKey(Context context) {
    return "";
  }
}
