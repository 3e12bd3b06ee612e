// Stand-in for Google Sign-In's client: its sign-in intent names Google's sign-in screen, which no
// app here answers.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
  public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

  final GoogleSignInOptions options;

  GoogleSignInClient(GoogleSignInOptions options) {
    this.options = options;
  }

  public Intent getSignInIntent() {
    return new Intent(ACTION_SIGN_IN);
  }
}
