// Stand-in for the Branch SDK's preference helper (named app.prefs.PrefsHelper in the app's code):
// values go to the app's "branch_referral_shared_pref" preferences.
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class PrefsHelper {
  private static PrefsHelper instance;

  private final SharedPreferences preferences;
  public final Object editor;

  private PrefsHelper(Context context) {
    preferences = context.getSharedPreferences("branch_referral_shared_pref", Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  public static synchronized PrefsHelper getInstance(Context context) {
    if (instance == null) {
      instance = new PrefsHelper(context.getApplicationContext());
    }
    return instance;
  }

  public void setString(String key, String value) {
    preferences.edit().putString(key, value).apply();
  }

  public void setIdentityId(String value) {
    setString("bnc_identity_id", value);
  }

  public void setReferrer(String value) {
    setString("bnc_install_params", value);
  }

  public void setAppLinkData(String value) {
    setString("bnc_app_link_data", value);
  }

  public void setExtraParams(JSONObject params) {
    setString("bnc_extra_params", params.toString());
  }
}
