package com.belnenia.common.mediator.userprofile;

import com.belnenia.common.preferences.PreferenceManager;
import com.belnenia.feature.userprofile.auth.signin.models.UserSignInDataModel;

/**
 * The signed-in user's session, kept in the app's preferences under the keys the rest of the app
 * reads (user_guid and session_token for the session, isUserSignedIn, email_id, user_full_name).
 */
public final class ProfileSession {

    private ProfileSession() {
    }

    public static void signIn(UserSignInDataModel session, String email, String fullName) {
        PreferenceManager preferences = PreferenceManager.getInstance();
        preferences.putString("user_guid", session.getPersonGuid());
        preferences.putString("session_token", session.getSessionToken());
        preferences.putString("email_id", email);
        if (fullName != null) {
            preferences.putString("user_full_name", fullName);
        }
        preferences.putBoolean("isUserSignedIn", true);
    }

    public static void signOut() {
        PreferenceManager preferences = PreferenceManager.getInstance();
        preferences.remove("user_guid");
        preferences.remove("session_token");
        preferences.remove("user_full_name");
        preferences.putBoolean("isUserSignedIn", false);
    }

    public static String token() {
        return PreferenceManager.getInstance().getString("session_token", "");
    }
}
