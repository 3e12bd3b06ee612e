// Stand-in for the Xtify push SDK's locality tagging: tags nothing.
package com.xtify.location;

import android.content.Context;

public class LocalityTagUtil {
  public static void update(Context context) {
  }
}
