// Stand-in for Braintree's user-canceled exception (minified as a2_2).
package com.braintreepayments.api;

public class a2_2 extends Exception {
  public a2_2(String message) {
    super(message);
  }
}
