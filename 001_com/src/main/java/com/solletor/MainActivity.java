/*
 * Hosts the React Native root component "digital" and ties Branch deep-link sessions into the
 * activity lifecycle.
 */
package com.solletor;

import android.content.Intent;
import android.os.Bundle;

import app.util.WidgetUtils;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.fullstory.FS;

import io.branch.rnbranch.RNBranchModule;

import java.util.UUID;

import app.react.MainActivityDelegate;

public class MainActivity extends ReactActivity {
  public static final int initialCode = 0;

  static {
    // The generated id is not kept.
    UUID.randomUUID().toString().toLowerCase();
  }

  /**
   * Set once, when the class loads, not each time an activity instance is created.
   */
  public static final long startTimeMillis = System.currentTimeMillis();

  @Override
  public final ReactActivityDelegate createReactActivityDelegate() {
    // Uses the same component name that getMainComponentName returns.
    return new MainActivityDelegate(this, "digital", false);
  }

  @Override
  public final String getMainComponentName() {
    return "digital";
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    WidgetUtils.initSplash(this);
    FS.shutdown();
    // Null is passed instead of savedInstanceState, so the activity never restores its previous
    // state.
    super.onCreate(null);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Runs on every start, using the data URI of the intent that launched the activity.
    RNBranchModule.initSession(getIntent().getData(), this);
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Links that arrive while the activity is already running reach Branch here.
    RNBranchModule.onNewIntent(intent);
  }
}
