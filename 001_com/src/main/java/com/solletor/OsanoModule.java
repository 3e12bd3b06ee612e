/*
 * Shows consent prompts when JavaScript asks and sends the chosen categories back to JavaScript as
 * the "osanoData" device event, in string form. checkUserConsent builds a consent manager and
 * stores it in the shared consentManager field. It then does one of three things: emits the stored
 * categories, saves a full category set, or opens the popup. presentOsanoPopup and
 * showConsentDialog both build their UI around whatever that field holds. The popup is added as a
 * fragment over the activity's content view. showConsentDialog picks one of three dialog classes
 * from a theme looked up by configuration id.
 */
package com.solletor;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fp.cheapoair.R;

import fb.b_2;

import gb.a_2;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kb.c_2;
import kb.d_2;
import kb.e_2;

import o7.u_2;

import t.h_2;
import t.i0_2;

public class OsanoModule extends ReactContextBaseJavaModule {
  /**
   * Assigned only in checkUserConsent. The other two entry points pass its current value into
   * their builders, so they use the manager from the latest successful checkUserConsent call.
   */
  private b_2 consentManager;
  public final ReactApplicationContext reactContext;

  public OsanoModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @ReactMethod
  public void checkUserConsent(String customerId, String configId, String appId, String domainId, String customCss, String token, boolean rejectAll) {
    // Returns without doing anything unless a live, non-finishing, non-destroyed activity exists
    // and the static MainActivity.isInactive flag is false.
    if(getCurrentActivity() == null || getCurrentActivity().isFinishing() || MainActivity.isInactive || getCurrentActivity().isDestroyed())
      return;
    b_2.a_2 builder = new b_2.a_2(getCurrentActivity());
    builder.d = configId;
    builder.c = customerId;
    builder.f = token;
    builder.b = appId;
    builder.e = domainId;
    // These checks run after the values are copied into the builder but before a manager is built,
    // so a null customerId or configId throws and leaves the previously stored consentManager in
    // place.
    if (customerId == null) {
      throw new IllegalStateException("Unspecified required parameter customerId");
    }
    if (configId == null) {
      throw new IllegalStateException("Unspecified required parameter configId");
    }
    consentManager = new b_2(builder);
    consentManager.b();



    // The stored key_consented flag, false when absent, picks the path. When it is true, the
    // categories from a() are emitted to JavaScript at once and no UI is shown.
    if(consentManager.e.a.getBoolean("key_consented", false)) {
      HashSet<a_2> acceptedCategories = consentManager.a();
      reactContext
          .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
          .emit("osanoData", acceptedCategories.toString());

    }else{
      // With rejectAll set, the four categories Essential, Analytics, Marketing and
      // Personalization are added to the set from a() and the result goes to c(). No osanoData
      // event is emitted on this path.
      if (rejectAll){
        HashSet<a_2> acceptedCategories = consentManager.a();
        acceptedCategories.add(a_2.Essential);
        acceptedCategories.add(a_2.Analytics);
        acceptedCategories.add(a_2.Marketing);
        acceptedCategories.add(a_2.Personalization);
        consentManager.c(acceptedCategories);
      }else{
        presentOsanoPopup();
      }
    }
  }

  @ReactMethod
  public void presentOsanoPopup()
  {
    if(getCurrentActivity() == null || getCurrentActivity().isFinishing() || MainActivity.isInactive || getCurrentActivity().isDestroyed())
      return;

    Activity currentActivity = getCurrentActivity();
    // The builder takes the manager from the shared field plus five colours resolved from the
    // app's colour resources, white, black, blue, blue and white.
    e_2.a_2 builder = new e_2.a_2(currentActivity, consentManager);
    builder.d = e1.b_2.d_2.a(currentActivity, R.color.white);
    builder.e = e1.b_2.d_2.a(currentActivity, R.color.black);
    builder.f = e1.b_2.d_2.a(currentActivity, R.color.blue);
    builder.g = e1.b_2.d_2.a(currentActivity, R.color.blue);
    builder.h = e1.b_2.d_2.a(currentActivity, R.color.white);
    // Sends the set handed to this callback as osanoData, in the same toString form that
    // checkUserConsent uses, so JavaScript gets one event shape from either source.
    builder.c = new b_2.b_3() {
      @Override
      public final void b(Set<a_2> set) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("osanoData", set.toString());

      }
    };
    // The cast needs the current activity to be a FragmentActivity; any other activity type throws
    // ClassCastException here, before anything is shown.
    final FragmentManager supportFragmentManager = ((FragmentActivity) getCurrentActivity()).getSupportFragmentManager();
    final e_2 dialog = new e_2(builder);
    final h_2 okListener = new h_2(dialog, 4);
    final d_2 showDetailsListener = new d_2(dialog);
    supportFragmentManager.getClass();
    final androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(supportFragmentManager);
    // The fragment is built from the dialog's manager data, its five colours and both listeners,
    // and is placed in the android.R.id.content container under the tag c_2.F.
    transaction.d(android.R.id.content, new c_2(supportFragmentManager, dialog.b.a(), dialog.d, dialog.e, dialog.f, dialog.g, dialog.h, okListener, showDetailsListener), c_2.F, 1);
    transaction.c(null);
    transaction.h();
  }

  @ReactMethod
  public void showConsentDialog(String toggleColorHex)
  {
    // Returns when there is no current activity or it is finishing.
    if(getCurrentActivity() == null || getCurrentActivity().isFinishing())
      return;

    Activity currentActivity = getCurrentActivity();
    lb.d_2.a_2 builder = new lb.d_2.a_2(currentActivity, consentManager);
    builder.d = e1.b_2.d_2.a(currentActivity, R.color.white);
    builder.e = e1.b_2.d_2.a(currentActivity, R.color.black);
    builder.f = e1.b_2.d_2.a(currentActivity, R.color.blue);
    builder.g = e1.b_2.d_2.a(currentActivity, R.color.blue);
    builder.i = e1.b_2.d_2.a(currentActivity, R.color.white);
    builder.h = e1.b_2.d_2.a(currentActivity, R.color.gray);
    builder.j = e1.b_2.d_2.a(currentActivity, R.color.white);
    // The hex string is stored on the builder as passed; it is not parsed or checked here.
    builder.k = toggleColorHex;

    // Emits the list passed to this callback as osanoData, so JavaScript receives the same event
    // name whichever consent UI the user answered.
    builder.c = new lb.d_2.b_2() {
      @Override
      public final void a(List<a_2> list) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit("osanoData", list.toString());
      }
    };
    final FragmentManager supportFragmentManager = ((FragmentActivity) getCurrentActivity()).getSupportFragmentManager();
    final lb.d_2 dialog = new lb.d_2(builder);
    // Sends the consent record and stores when it was recorded.
    if (!dialog.l.a()) {
      final jb.a_2 consentRecorder = dialog.m;
      final b_2 consentManager = dialog.b;
      final String consentId = consentManager.a;
      final String tenantId = consentManager.b;
      consentRecorder.a.a.a(consentId, tenantId).g(new aa.b_2());
      dialog.l.a.edit().putLong("key_last_recorded_at", Calendar.getInstance().getTimeInMillis()).apply();
    }
    final i0_2 listener = new i0_2(dialog);
    // Looks up the dialog theme for this configuration, falling back to One.
    final u_2 themes = dialog.n;
    final String themeKey = dialog.b.d;
    final gb.b_2 dialogTheme;
    if (((Map) themes.a).containsKey(themeKey)) {
      dialogTheme = (gb.b_2) ((Map) themes.a).get(themeKey);
    } else {
      dialogTheme = gb.b_2.One;
    }
    // Branches on the theme's ordinal position, not on named constants, so reordering gb.b_2's
    // values changes which dialog appears. Ordinals 2 and 3 open mb.e_2, 1 and 4 open mb.a_2, 0
    // opens nb.a_2, and any other ordinal shows nothing. For example, a theme at ordinal 4 gets
    // the same dialog as ordinal 1.
    switch (dialogTheme.ordinal()) {
      case 2:
      case 3: {
        // This branch passes six colour values, both toggle colours among them, together with the
        // shared i0_2 listener and an lb.c_2 listener.
        final lb.c_2 okListener = new lb.c_2(dialog);
        final int backgroundColor = dialog.d;
        final int textColor = dialog.e;
        final int buttonBackgroundColor = dialog.g;
        final int buttonTextColor = dialog.h;
        final int toggleOnColor = dialog.i;
        final int toggleOffColor = dialog.j;
        final mb.e_2 preferencesDialog = new mb.e_2(backgroundColor, textColor, buttonBackgroundColor, buttonTextColor, toggleOnColor, toggleOffColor, listener, okListener);
        preferencesDialog.show(supportFragmentManager, mb.e_2.r);
        return;
      }
      case 4:
      case 1: {
        // Only this branch reads the theme's own a flag and passes it as the first constructor
        // argument.
        final boolean supportsConsentedState = dialogTheme.a;
        final lb.b_2 showDetailsListener = new lb.b_2(dialog);
        final int backgroundColor2 = dialog.d;
        final int textColor2 = dialog.e;
        final int okButtonBackgroundColor = dialog.f;
        final int buttonBackgroundColor2 = dialog.g;
        final int toggleOnColor2 = dialog.i;
        final mb.a_2 categoriesDialog = new mb.a_2(supportsConsentedState, backgroundColor2, textColor2, okButtonBackgroundColor, buttonBackgroundColor2, toggleOnColor2, listener, showDetailsListener);
        categoriesDialog.show(supportFragmentManager, mb.a_2.x);
        return;
      }
      case 0: {
        final lb.a_2 showDetailsListener2 = new lb.a_2(dialog);
        dialog.b.getClass();
        final int backgroundColor3 = dialog.d;
        final int textColor3 = dialog.e;
        final nb.a_2 simpleDialog = new nb.a_2(backgroundColor3, textColor3, listener, showDetailsListener2);
        // Every branch shows its dialog through the activity's support FragmentManager, tagged
        // with a constant from the dialog's own class. Case 0 reaches the end of the switch
        // instead of returning, which has the same effect.
        simpleDialog.show(supportFragmentManager, nb.a_2.n);
      }
    }
  }

  @Override
  public String getName() {
    return "OsanoModule";
  }
}
