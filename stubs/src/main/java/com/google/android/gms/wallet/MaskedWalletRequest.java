// Stand-in for Google Wallet's MaskedWalletRequest (Play services).
package com.google.android.gms.wallet;

public class MaskedWalletRequest {
  String merchantName;
  boolean phoneNumberRequired;
  boolean shippingAddressRequired;
  String currencyCode;
  Cart cart;
  String estimatedTotalPrice;

  public static Builder newBuilder() {
    return new Builder();
  }

  public Cart getCart() {
    return cart;
  }

  public String getEstimatedTotalPrice() {
    return estimatedTotalPrice;
  }

  public static final class Builder {
    private final MaskedWalletRequest request = new MaskedWalletRequest();

    public Builder setMerchantName(String merchantName) {
      request.merchantName = merchantName;
      return this;
    }

    public Builder setPhoneNumberRequired(boolean required) {
      request.phoneNumberRequired = required;
      return this;
    }

    public Builder setShippingAddressRequired(boolean required) {
      request.shippingAddressRequired = required;
      return this;
    }

    public Builder setCurrencyCode(String currencyCode) {
      request.currencyCode = currencyCode;
      return this;
    }

    public Builder setCart(Cart cart) {
      request.cart = cart;
      return this;
    }

    public Builder setEstimatedTotalPrice(String price) {
      request.estimatedTotalPrice = price;
      return this;
    }

    public MaskedWalletRequest build() {
      return request;
    }
  }
}
