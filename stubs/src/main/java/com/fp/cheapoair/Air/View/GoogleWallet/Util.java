// Stand-in for the app's Google Wallet text helpers: formats what a (stand-in) wallet returns.
package com.fp.cheapoair.Air.View.GoogleWallet;

import android.content.Context;

import com.google.android.gms.wallet.Address;
import com.google.android.gms.wallet.MaskedWallet;

public final class Util {
  private Util() {
  }

  public static String formatPaymentDescriptions(MaskedWallet wallet) {
    StringBuilder sb = new StringBuilder();
    for (String line : wallet.getPaymentDescriptions()) {
      sb.append(sb.length() > 0 ? "\n" : "").append(line);
    }
    return sb.toString();
  }

  public static String formatAddress(Context context, Address address) {
    if (address == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder();
    for (String part : new String[] {address.getName(), address.getAddress1(), address.getAddress2(),
        address.getCity(), address.getState(), address.getPostalCode(), address.getCountryCode()}) {
      if (part != null && part.length() > 0) {
        sb.append(sb.length() > 0 ? "\n" : "").append(part);
      }
    }
    return sb.toString();
  }
}
