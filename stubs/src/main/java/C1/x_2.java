// Stand-in for the Osano consent SDK's empty service callback (minified as C1.x_2).
package C1;

public class x_2 {
  public final int kind;

  public x_2(int kind) {
    this.kind = kind;
  }
}
