// Stand-in for Braintree's configuration callback.
package com.braintreepayments.api;

public interface ConfigurationCallback {
  void onResult(Object configuration, Exception error);
}
