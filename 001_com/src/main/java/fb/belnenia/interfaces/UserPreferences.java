package fb.belnenia.interfaces;

/**
 * The user's stored settings as the screens read them.
 */
public interface UserPreferences {

    boolean isUserSignedIn();

    boolean getBoolean(String key, boolean defaultValue);

    String getString(String key, String defaultValue);
}
