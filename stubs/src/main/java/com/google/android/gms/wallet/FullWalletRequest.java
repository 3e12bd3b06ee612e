// Stand-in for Google Wallet's FullWalletRequest (Play services).
package com.google.android.gms.wallet;

public class FullWalletRequest {
  String googleTransactionId;
  Cart cart;

  public static Builder newBuilder() {
    return new Builder();
  }

  public Cart getCart() {
    return cart;
  }

  public static final class Builder {
    private final FullWalletRequest request = new FullWalletRequest();

    public Builder setGoogleTransactionId(String id) {
      request.googleTransactionId = id;
      return this;
    }

    public Builder setCart(Cart cart) {
      request.cart = cart;
      return this;
    }

    public FullWalletRequest build() {
      return request;
    }
  }
}
