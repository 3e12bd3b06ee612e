// Stand-in for AndroidX ProfileInstaller's diagnostics callback (named config.SocketConfig in the
// app's code).
package config;

public class SocketConfig {
}
