package prefs;

/** The serializer of preferences data stores. */
public final class PrefsSerializer {
  public static final PrefsSerializer INSTANCE = new PrefsSerializer();
}
