// Stand-in for Google Wallet's WalletClient (Play services), which can't run here. The older app's
// payment beans only hold a reference to it; no member is called through them.
package com.google.android.gms.wallet;

public class WalletClient {
}
