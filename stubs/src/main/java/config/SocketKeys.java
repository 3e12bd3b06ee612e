// Stand-in for AndroidX ProfileInstaller's profile versions (named config.SocketKeys in the app's
// code): one version tag per platform level.
package config;

public final class SocketKeys {
  public static final byte[] API_24 = {'0', '0', '1', 0};
  public static final byte[] API_26 = {'0', '0', '5', 0};
  public static final byte[] API_27 = {'0', '0', '9', 0};
  public static final byte[] API_28 = {'0', '1', '0', 0};
  public static final byte[] API_31 = {'0', '1', '5', 0};
}
