// Stand-in for Google Wallet's LineItem (Play services): one line of a cart.
package com.google.android.gms.wallet;

public class LineItem {
  public interface Role {
    int REGULAR = 0;
    int TAX = 1;
    int SHIPPING = 2;
  }

  String currencyCode;
  String description;
  String totalPrice;
  int role;

  public static Builder newBuilder() {
    return new Builder();
  }

  public String getDescription() {
    return description;
  }

  public String getTotalPrice() {
    return totalPrice;
  }

  public int getRole() {
    return role;
  }

  public static final class Builder {
    private final LineItem item = new LineItem();

    public Builder setCurrencyCode(String currencyCode) {
      item.currencyCode = currencyCode;
      return this;
    }

    public Builder setDescription(String description) {
      item.description = description;
      return this;
    }

    public Builder setTotalPrice(String totalPrice) {
      item.totalPrice = totalPrice;
      return this;
    }

    public Builder setRole(int role) {
      item.role = role;
      return this;
    }

    public LineItem build() {
      return item;
    }
  }
}
