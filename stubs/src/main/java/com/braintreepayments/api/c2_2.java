// Stand-in for Braintree's Venmo account nonce (minified as c2_2).
package com.braintreepayments.api;

public class c2_2 {
  public final String nonce;
  public final String username;

  public c2_2(String nonce, String username) {
    this.nonce = nonce;
    this.username = username;
  }
}
