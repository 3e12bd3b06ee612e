// Stand-in for Google Sign-In: Play services are not here, so a sign-in result carries no account
// and reads as failed (status 12500, sign-in failed).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
  private GoogleSignIn() {
  }

  public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
    return new GoogleSignInClient(options);
  }

  public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
    return Tasks.forException(new ApiException(12500, "Google sign-in is not available"));
  }
}
