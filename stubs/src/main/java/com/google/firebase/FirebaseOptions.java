// Stand-in for Firebase's app options (Firebase can't run here): the ids the app reads.
package com.google.firebase;

public final class FirebaseOptions {
  private String applicationId;
  private String gcmSenderId;

  public String getApplicationId() {
    return applicationId;
  }

  public String getGcmSenderId() {
    return gcmSenderId;
  }
}
