// Stand-in for Google Wallet's WalletClient (Play services), which can't run here: the client
// never connects, so no masked or full wallet is ever loaded and no request leaves this machine.
package com.google.android.gms.wallet;

public class WalletClient {
  public boolean isConnected() {
    return false;
  }

  public boolean isConnecting() {
    return false;
  }

  public void connect() {
  }

  public void disconnect() {
  }

  public void loadMaskedWallet(MaskedWalletRequest request, int requestCode) {
  }

  public void loadFullWallet(FullWalletRequest request, int requestCode) {
  }

  public void changeMaskedWallet(String googleTransactionId, String merchantTransactionId, int requestCode) {
  }

  public void checkForPreAuthorization(int requestCode) {
  }

  public void notifyTransactionStatus(NotifyTransactionStatusRequest request) {
  }
}
