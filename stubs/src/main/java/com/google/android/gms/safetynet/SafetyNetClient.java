// Stand-in for SafetyNet's reCAPTCHA check. No one can tick the box here: the check passes with a
// token naming the site key, or, for a site key that is missing, fails as the real service does.
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SafetyNetClient {
  SafetyNetClient() {
  }

  public Task<SafetyNetApi.RecaptchaTokenResponse> verifyWithRecaptcha(String siteKey) {
    if (siteKey == null || siteKey.isEmpty()) {
      return Tasks.forException(new ApiException(12007, "invalid site key"));
    }
    return Tasks.forResult(new SafetyNetApi.RecaptchaTokenResponse("recaptcha:" + siteKey));
  }
}
