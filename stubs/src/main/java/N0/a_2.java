// Stand-in for a WebView script holder (minified as N0.a_2).
package N0;

public class a_2 {
  public String b;
}
