// Stand-in for Firebase Realtime Database's utilities (renamed utilities.Utilities).
package utilities;

import java.util.List;

public final class Utilities {
  private Utilities() {
  }

  public static void hardAssert(boolean condition, String message) {
    if (!condition) {
      throw new AssertionError("hardAssert failed: " + message);
    }
  }

  public static String pathToString(List<String> segments) {
    if (segments.isEmpty()) {
      return "/";
    }
    StringBuilder builder = new StringBuilder();
    for (String segment : segments) {
      builder.append('/').append(segment);
    }
    return builder.toString();
  }
}
