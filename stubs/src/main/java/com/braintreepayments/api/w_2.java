// Stand-in for Braintree's client (minified as w_2): Braintree's servers can't be reached here, so
// every configuration request fails; analytics events (c) are kept.
package com.braintreepayments.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class w_2 {
  public final Context context;
  public final String authorization;
  public final List<String> analyticsEvents = new ArrayList<>();

  public w_2(Context context, String authorization) {
    this.context = context;
    this.authorization = authorization;
  }

  public void c(String eventName) {
    analyticsEvents.add(eventName);
  }

  public void b(ConfigurationCallback callback) {
    callback.onResult(null, new Exception("Braintree configuration is unavailable"));
  }
}
