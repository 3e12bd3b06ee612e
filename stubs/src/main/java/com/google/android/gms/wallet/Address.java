// Stand-in for Google Wallet's Address (Play services): the billing address of a wallet.
package com.google.android.gms.wallet;

public class Address {
  String name;
  String address1;
  String address2;
  String city;
  String state;
  String countryCode;
  String postalCode;
  String phoneNumber;

  public String getName() {
    return name;
  }

  public String getAddress1() {
    return address1;
  }

  public String getAddress2() {
    return address2;
  }

  public String getCity() {
    return city;
  }

  public String getState() {
    return state;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getPostalCode() {
    return postalCode;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }
}
