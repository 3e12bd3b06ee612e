// Stand-in for the AdX install tracker (AdX SDK): takes the install referrer and reports nothing.
package com.AdX.tag;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AdXAppTracker extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
  }
}
