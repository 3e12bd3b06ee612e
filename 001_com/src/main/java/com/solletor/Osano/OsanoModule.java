/*
 * Connects a consent SDK to JavaScript. checkUserConsent builds the consent manager from the
 * passed configuration and stores it in a field. presentOsanoPopup and showConsentDialog read that
 * field, so they expect checkUserConsent to have run first. A returning user's saved settings go
 * to JavaScript as an "osanoData" event. Otherwise the code either saves the Essential, Analytics,
 * Marketing and Personalization categories at once or shows the category screen. showConsentDialog
 * picks a bottom-sheet layout from the configured variant.
 */
package com.solletor.Osano;

import C1.x_2;

import F4.u_2;

import M5.a_2;

import R5.c_2;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fenrifen.NativeOsanoManagerSpec;
import com.osano.mobile_sdk.ui.consent_categories.ConsentCategoryFragment;
import com.osano.mobile_sdk.ui.consent_variant.display_consent_categories.DisplayConsentCategoriesBottomSheetDialogFragment;
import com.osano.mobile_sdk.ui.consent_variant.display_consent_categories.NoDisplayConsentCategoriesBottomSheetDialogFragment;
import com.osano.mobile_sdk.ui.consent_variant.timer.ConsentTimerBottomSheetDialogFragment;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;

import listeners.ConsentDialogListener;
import listeners.ConsentPopupListener;

@ReactModule(name = OsanoModule.NAME)
public class OsanoModule extends NativeOsanoManagerSpec {
  public static final String NAME = "NativeOsanoManager";
  private final ReactApplicationContext reactContext;
  /**
   * Set only by checkUserConsent and replaced on each call; the popup and dialog builders receive
   * whichever instance is current.
   */
  private a_2 consentManager;

  public OsanoModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  /**
   * Static accessor that gives callers outside the instance the React context this module was
   * built with.
   */
  public static ReactApplicationContext getReactContext(OsanoModule module) {
    return module.reactContext;
  }

  @Override
  public void checkUserConsent(String customerId, String configId, String variant, String locale, String privacyPolicyUrl, String language, boolean isAcceptAllShow) {
    // Returns early, sending no event, when there is no usable activity, because the config and
    // the later UI both need a live one.
    if (getCurrentActivity() == null || getCurrentActivity().isFinishing() || getCurrentActivity().isDestroyed()) {
      return;
    }
    Activity currentActivity = getCurrentActivity();
    u_2 config = new u_2();
    config.a = currentActivity;
    config.d = configId;
    config.c = customerId;
    config.f = language;
    config.b = variant;
    config.e = locale;
    if (customerId == null) {
      throw new IllegalStateException("Unspecified required parameter customerId");
    }
    if (configId == null) {
      throw new IllegalStateException("Unspecified required parameter configId");
    }
    consentManager = new a_2(config);
    consentManager.b();

    // Reads the "key_consented" flag, which is false when it was never stored, to choose between
    // reporting the saved choice and asking again.
    boolean isUserConsented = ((SharedPreferences) consentManager.f.v).getBoolean("key_consented", false);
    if (isUserConsented) {
      // The user has already provided consent
      final HashSet consentedSettings = consentManager.a();
      // The set is sent as its toString text, so JavaScript receives a single string.
      reactContext
        .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
        .emit("osanoData", consentedSettings.toString());
      return;
    }
    if (isAcceptAllShow) {
      // Starts from the current settings returned by a() and adds the four categories; because it
      // is a HashSet, categories already present are not duplicated before the set is passed to
      // c().
      HashSet settingsToSave = consentManager.a();
      settingsToSave.add(N5.a_2.Essential);
      settingsToSave.add(N5.a_2.Analytics);
      settingsToSave.add(N5.a_2.Marketing);
      settingsToSave.add(N5.a_2.Personalization);
      consentManager.c(settingsToSave);
      return;
    }
    if (!isAcceptAllShow) {
      presentOsanoPopup();
    }
  }

  @Override
  public void presentOsanoPopup() {
    if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
      return;
    }
    // The five colors come from app resources and are set on the builder before the popup object
    // is made from it.
    Activity currentActivity = getCurrentActivity();
    c_2 popupBuilder = new c_2(currentActivity, consentManager);
    popupBuilder.d = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.primaryColor);
    popupBuilder.e = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.primary);
    popupBuilder.f = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.secondary);
    popupBuilder.g = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.text);
    popupBuilder.h = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.bg);
    popupBuilder.c = new ConsentPopupListener(this);
    // The cast requires the current activity to be a FragmentActivity so that the support fragment
    // manager can be used.
    FragmentManager supportFragmentManager = ((FragmentActivity)getCurrentActivity()).getSupportFragmentManager();
    c_2 consentPopup = new c_2(popupBuilder);
    A5.b_2 fragmentCallback = new A5.b_2(consentPopup, 17);
    R5.b_2 fragmentListener = new R5.b_2(consentPopup);
    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
    HashSet settings = consentPopup.b.a();
    // The fragment is laid over android.R.id.content, the activity's root content view, under a
    // fixed tag.
    transaction.add(android.R.id.content,
      new ConsentCategoryFragment(supportFragmentManager, settings, consentPopup.d, consentPopup.e, consentPopup.f,
        consentPopup.g, consentPopup.h, fragmentCallback, fragmentListener),
      "ConsentCategoryFragment");
    // Adding the transaction to the back stack lets the Back button remove the category screen
    // again.
    transaction.addToBackStack(null);
    transaction.commit();
  }

  public void showConsentDialog(String toggleId) {
    if (getCurrentActivity() == null || getCurrentActivity().isFinishing()) {
      return;
    }
    Activity currentActivity = getCurrentActivity();
    S5.a_2 dialogBuilder = new S5.a_2(currentActivity, consentManager);
    dialogBuilder.d = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.primaryColor);
    dialogBuilder.e = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.primary);
    dialogBuilder.f = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.secondary);
    dialogBuilder.g = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.text);
    dialogBuilder.i = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.primary);
    dialogBuilder.h = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.secondary);
    dialogBuilder.j = ContextCompat.getColor(currentActivity, com.fp.cheapoair.R.color.primaryColor);
    dialogBuilder.k = toggleId;
    dialogBuilder.c = new ConsentDialogListener(this);
    FragmentManager supportFragmentManager = ((FragmentActivity)getCurrentActivity()).getSupportFragmentManager();
    S5.b_2 consentDialog = new S5.b_2(dialogBuilder);

    // Report to the consent service at most once every 24 hours
    O5.a_2 preferences = consentDialog.l;
    long lastRecordedAt = ((SharedPreferences) preferences.v).getLong("key_last_recorded_at", 0L);
    // Example: if the last record was 100,000,000 ms ago, that exceeds 86,400,000, so the report
    // runs. A missing key reads as 0, so the first call always reports.
    boolean recordedWithinDay = Calendar.getInstance().getTimeInMillis() - lastRecordedAt < 86400000L;
    a_2 dialogConsentManager = consentDialog.b;
    if (!recordedWithinDay) {
      // The new timestamp is stored in this same branch, so any later call within 24 hours skips
      // the report.
      String managerCustomerId = dialogConsentManager.a;
      ((P5.b_2) consentDialog.m.v).a.a(managerCustomerId, dialogConsentManager.b).Y(new x_2(5));
      ((SharedPreferences) preferences.v).edit()
        .putLong("key_last_recorded_at", Calendar.getInstance().getTimeInMillis()).apply();
    }

    A5.b_2 variantCallback = new A5.b_2(consentDialog, 18);
    // Looks up the manager's variant key in the dialog's variant map; an unknown key falls back to
    // variant One.
    String variantKey = dialogConsentManager.e;
    HashMap variants = (HashMap) consentDialog.n.v;
    N5.b_2 dialogVariant;
    if (variants.containsKey(variantKey)) {
      dialogVariant = (N5.b_2) variants.get(variantKey);
    } else {
      dialogVariant = N5.b_2.One;
    }
    // Dispatch is by enum ordinal, so reordering the variant constants would change which layout
    // each variant gets. Ordinal 0 shows the timer sheet, 1 and 4 show the sheet listing
    // categories, 2 and 3 show the sheet without them, and any other value shows nothing.
    switch (dialogVariant.ordinal()) {
      case 0:
        new ConsentTimerBottomSheetDialogFragment(consentDialog.d, consentDialog.e, variantCallback,
          new U4.c_2(consentDialog, 4))
          .show(supportFragmentManager, "ConsentTimerBottomSheetDialogFragment");
        break;
      case 1:
      case 4:
        new DisplayConsentCategoriesBottomSheetDialogFragment(dialogVariant.c, consentDialog.d, consentDialog.e,
          consentDialog.f, consentDialog.g, consentDialog.i, variantCallback, new U6.u_2(consentDialog, 5))
          .show(supportFragmentManager, "DisplayConsentCategoriesBottomSheetDialogFragment");
        break;
      case 2:
      case 3:
        new NoDisplayConsentCategoriesBottomSheetDialogFragment(consentDialog.d, consentDialog.e, consentDialog.g,
          consentDialog.h, consentDialog.i, consentDialog.j, variantCallback, new c1.c_2(consentDialog))
          .show(supportFragmentManager, "NoDisplayConsentCategoriesBottomSheetDialogFragment");
        break;
      default:
        break;
    }
  }
}
