// Stand-in for Google Wallet's Cart (Play services): the line items and total of a request.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.List;

public class Cart {
  String currencyCode;
  String totalPrice;
  final List<LineItem> lineItems = new ArrayList<>();

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  public List<LineItem> getLineItems() {
    return lineItems;
  }

  public static final class Builder {
    private final Cart cart = new Cart();

    public Builder setCurrencyCode(String currencyCode) {
      cart.currencyCode = currencyCode;
      return this;
    }

    public Builder setTotalPrice(String totalPrice) {
      cart.totalPrice = totalPrice;
      return this;
    }

    public Builder addLineItem(LineItem item) {
      cart.lineItems.add(item);
      return this;
    }

    public Cart build() {
      return cart;
    }
  }
}
