// Stand-in for react-native-device-info's install-referrer client (minified as C5.e_2): the Play
// install-referrer classes it reaches by reflection are absent here, so its connection never starts.
package C5;

public class e_2 {
  /** The InstallReferrerClient class, when present. */
  public static Class<?> f;
  /** The InstallReferrerStateListener interface, when present. */
  public static Class<?> g;
  public Object b;
  public Object c;
}
