// Stand-in for the Osano consent SDK's consent categories (minified as N5.a_2).
package N5;

public enum a_2 {
  Essential,
  Marketing,
  Personalization,
  Analytics,
  OptOut
}
