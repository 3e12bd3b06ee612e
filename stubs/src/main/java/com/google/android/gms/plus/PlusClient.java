// Stand-in for Google Play services' PlusClient (Google+ sign-in): Play services can't be reached
// here, so the client never connects and has no account.
package com.google.android.gms.plus;

public class PlusClient {
  public boolean isConnected() {
    return false;
  }

  public String getAccountName() {
    return null;
  }

  public void connect() {
  }

  public void disconnect() {
  }

  public void clearDefaultAccount() {
  }
}
