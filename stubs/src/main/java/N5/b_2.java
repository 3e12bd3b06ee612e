// Stand-in for the Osano consent SDK's dialog variants (minified as N5.b_2); c is the variant's
// number.
package N5;

public enum b_2 {
  One(1),
  Two(2),
  Three(3),
  Four(4),
  Five(5);

  public final int c;

  b_2(int c) {
    this.c = c;
  }
}
