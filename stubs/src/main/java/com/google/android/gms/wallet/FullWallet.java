// Stand-in for Google Wallet's FullWallet (Play services): the wallet with the card to charge.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class FullWallet implements Parcelable {
  String googleTransactionId;
  String email;
  Address billingAddress;
  ProxyCard proxyCard;

  public String getGoogleTransactionId() {
    return googleTransactionId;
  }

  public String getEmail() {
    return email;
  }

  public Address getBillingAddress() {
    return billingAddress;
  }

  public ProxyCard getProxyCard() {
    return proxyCard;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
