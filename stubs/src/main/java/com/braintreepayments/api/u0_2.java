// Stand-in for Braintree's device data collection (minified as u0_2): with no configuration the
// callback gets the error.
package com.braintreepayments.api;

import android.app.Activity;
import android.content.Context;

public class u0_2 implements ConfigurationCallback {
  public final v0_2 collector;
  public final Context context;
  public final Activity activity;
  public final DataCollectorCallback callback;

  public u0_2(v0_2 collector, Context context, Activity activity, DataCollectorCallback callback) {
    this.collector = collector;
    this.context = context;
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void onResult(Object configuration, Exception error) {
    callback.onResult(null, error);
  }
}
