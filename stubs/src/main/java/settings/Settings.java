// Stand-in for Firebase Crashlytics' settings (renamed settings.Settings).
package settings;

public class Settings {
}
