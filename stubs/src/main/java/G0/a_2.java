// Stand-in for Branch's error (minified as G0.a_2): its code (b) and message (c).
package G0;

public class a_2 {
  public int b;
  public String c;

  public a_2(String c, int b) {
    this.c = c;
    this.b = b;
  }
}
