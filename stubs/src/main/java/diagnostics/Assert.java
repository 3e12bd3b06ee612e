// Stand-in for Firebase Realtime Database's assertions (renamed diagnostics.Assert).
package diagnostics;

public final class Assert {
  private Assert() {
  }

  public static void hardAssert(boolean condition, String format, Object... args) {
    if (!condition) {
      throw new AssertionError("hardAssert failed: " + String.format(format, args));
    }
  }
}
