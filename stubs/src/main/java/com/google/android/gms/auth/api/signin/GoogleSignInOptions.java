// Stand-in for Google Sign-In's options: the requested scopes are only kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
  public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);

  private final String idTokenClientId;
  private final boolean email;

  private GoogleSignInOptions(String idTokenClientId, boolean email) {
    this.idTokenClientId = idTokenClientId;
    this.email = email;
  }

  public static final class Builder {
    private String idTokenClientId;
    private boolean email;

    public Builder(GoogleSignInOptions options) {
      idTokenClientId = options.idTokenClientId;
      email = options.email;
    }

    public Builder requestIdToken(String serverClientId) {
      idTokenClientId = serverClientId;
      return this;
    }

    public Builder requestEmail() {
      email = true;
      return this;
    }

    public GoogleSignInOptions build() {
      return new GoogleSignInOptions(idTokenClientId, email);
    }
  }
}
