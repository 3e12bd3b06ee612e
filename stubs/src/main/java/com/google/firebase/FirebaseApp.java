// Stand-in for Firebase's app handle (Firebase can't run here): the context and options it holds.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
  private Context applicationContext;
  private FirebaseOptions options;

  public Context getApplicationContext() {
    return applicationContext;
  }

  public FirebaseOptions getOptions() {
    return options;
  }
}
