// Stand-in for SafetyNet's API types: the reCAPTCHA answer with its token.
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
  class RecaptchaTokenResponse {
    private final String tokenResult;

    public RecaptchaTokenResponse(String tokenResult) {
      this.tokenResult = tokenResult;
    }

    public String getTokenResult() {
      return tokenResult;
    }
  }
}
