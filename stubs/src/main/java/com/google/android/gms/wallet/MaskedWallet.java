// Stand-in for Google Wallet's MaskedWallet (Play services): what the wallet shows before payment.
package com.google.android.gms.wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class MaskedWallet implements Parcelable {
  String googleTransactionId;
  String merchantTransactionId;
  String email;
  Address billingAddress;
  String[] paymentDescriptions = new String[0];

  public String getGoogleTransactionId() {
    return googleTransactionId;
  }

  public String getMerchantTransactionId() {
    return merchantTransactionId;
  }

  public String getEmail() {
    return email;
  }

  public Address getBillingAddress() {
    return billingAddress;
  }

  public String[] getPaymentDescriptions() {
    return paymentDescriptions;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }
}
