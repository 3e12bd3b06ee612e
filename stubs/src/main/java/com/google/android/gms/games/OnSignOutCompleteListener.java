// Stand-in for Google Play services' games sign-out callback.
package com.google.android.gms.games;

public interface OnSignOutCompleteListener {
  void onSignOutComplete();
}
