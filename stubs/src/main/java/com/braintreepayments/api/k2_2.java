// Stand-in for Braintree's Venmo payment start (minified as k2_2): with no configuration the
// listener gets the error.
package com.braintreepayments.api;

import android.app.Activity;

public class k2_2 implements ConfigurationCallback {
  public final p2_2 client;
  public final j2_2 callback;
  public final Activity activity;
  public final t2_2 request;

  public k2_2(p2_2 client, j2_2 callback, Activity activity, t2_2 request) {
    this.client = client;
    this.callback = callback;
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onResult(Object configuration, Exception error) {
    if (error != null && client.e != null) {
      client.e.g(error);
    }
  }
}
