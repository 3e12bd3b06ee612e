// Stand-in for the Osano consent SDK's dialog variant (minified as N5.b_2).
package N5;

public enum b_2 {
  One,
  Two,
  Three,
  Four,
  Five
}
