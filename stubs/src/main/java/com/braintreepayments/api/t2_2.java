// Stand-in for Braintree's Venmo request (minified as t2_2): vault flag (a) and profile id (b).
package com.braintreepayments.api;

public class t2_2 {
  public boolean a;
  public String b;
}
