// Stand-in for Braintree's device data callback.
package com.braintreepayments.api;

public interface DataCollectorCallback {
  void onResult(String deviceData, Exception error);
}
