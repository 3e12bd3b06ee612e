// Stand-in for a Firebase app instance (named firebase.AppHandle in the app's code): its name and
// options as configured; nothing talks to Firebase here.
package firebase;

public class AppHandle {
  public static final class Options {
    public String apiKey;
    public String appId;
    public String projectId;
    public String databaseUrl;
    public String measurementId;
    public String messagingSenderId;
    public String storageBucket;
  }

  private final String name;
  private final Options options;
  private boolean deleted;
  private boolean dataCollectionEnabled = true;

  public AppHandle(String name, Options options) {
    this.name = name;
    this.options = options;
  }

  public void checkNotDeleted() {
    if (deleted) {
      throw new IllegalStateException("FirebaseApp was deleted");
    }
  }

  public void delete() {
    deleted = true;
  }

  public String getName() {
    return name;
  }

  public Options getOptions() {
    return options;
  }

  public boolean isDataCollectionEnabled() {
    return dataCollectionEnabled;
  }
}
