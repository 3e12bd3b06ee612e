// Stand-in for Crashlytics' custom keys (minified as N3.o_2).
package N3;

public class o_2 {
  public void c(String key, Boolean value) {
  }
}
