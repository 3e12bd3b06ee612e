// Stand-in for Braintree's Venmo listener (minified as r2_2): failure (g) or a nonce (h).
package com.braintreepayments.api;

public interface r2_2 {
  void g(Exception error);

  void h(c2_2 nonce);
}
