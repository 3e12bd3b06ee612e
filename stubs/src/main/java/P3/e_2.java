// Stand-in for Crashlytics' key-value limits (minified as P3.e_2).
package P3;

public class e_2 {
  /** The value trimmed and cut to maxLength characters; null stays null. */
  public static String a(int maxLength, String value) {
    if (value == null) {
      return null;
    }
    String trimmed = value.trim();
    return trimmed.length() > maxLength ? trimmed.substring(0, maxLength) : trimmed;
  }
}
