// Stand-in for Google Wallet's ProxyCard (Play services): the card a full wallet pays with.
package com.google.android.gms.wallet;

public class ProxyCard {
  String pan;
  String cvn;
  int expirationMonth;
  int expirationYear;

  public String getPan() {
    return pan;
  }

  public String getCvn() {
    return cvn;
  }

  public int getExpirationMonth() {
    return expirationMonth;
  }

  public int getExpirationYear() {
    return expirationYear;
  }
}
