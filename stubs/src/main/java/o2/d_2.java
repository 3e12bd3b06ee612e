// Stand-in for Google Data Transport's priority (minified as o2.d_2).
package o2;

public enum d_2 {
  DEFAULT, VERY_LOW, HIGHEST
}
