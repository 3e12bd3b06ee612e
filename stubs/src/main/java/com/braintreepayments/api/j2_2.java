// Stand-in for Braintree's Venmo authorization callback (minified as j2_2).
package com.braintreepayments.api;

public class j2_2 {
  public final p2_2 client;

  public j2_2(p2_2 client) {
    this.client = client;
  }
}
