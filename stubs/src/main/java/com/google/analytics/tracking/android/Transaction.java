// Stand-in for the Google Analytics v2 e-commerce transaction: holds what it is built with.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Transaction {
  public final String transactionId;
  public final long totalCostInMicros;
  public String affiliation;
  public long totalTaxInMicros;
  public long shippingCostInMicros;
  public final List<Item> items = new ArrayList<>();

  private Transaction(String transactionId, long totalCostInMicros) {
    this.transactionId = transactionId;
    this.totalCostInMicros = totalCostInMicros;
  }

  public void addItem(Item item) {
    items.add(item);
  }

  public static class Builder {
    private final Transaction transaction;

    public Builder(String transactionId, long totalCostInMicros) {
      transaction = new Transaction(transactionId, totalCostInMicros);
    }

    public Builder setAffiliation(String affiliation) {
      transaction.affiliation = affiliation;
      return this;
    }

    public Builder setTotalTaxInMicros(long micros) {
      transaction.totalTaxInMicros = micros;
      return this;
    }

    public Builder setShippingCostInMicros(long micros) {
      transaction.shippingCostInMicros = micros;
      return this;
    }

    public Transaction build() {
      return transaction;
    }
  }

  public static class Item {
    public final String sku;
    public final String name;
    public final long priceInMicros;
    public final long quantity;
    public String productCategory;

    private Item(String sku, String name, long priceInMicros, long quantity) {
      this.sku = sku;
      this.name = name;
      this.priceInMicros = priceInMicros;
      this.quantity = quantity;
    }

    public static class Builder {
      private final Item item;

      public Builder(String sku, String name, long priceInMicros, long quantity) {
        item = new Item(sku, name, priceInMicros, quantity);
      }

      public Builder setProductCategory(String category) {
        item.productCategory = category;
        return this;
      }

      public Item build() {
        return item;
      }
    }
  }
}
