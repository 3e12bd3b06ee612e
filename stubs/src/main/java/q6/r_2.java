// Stand-in for react-native-screens' screen lifecycle event (minified as q6.r_2).
package q6;

public enum r_2 {
  DID_APPEAR, WILL_APPEAR, DID_DISAPPEAR, WILL_DISAPPEAR
}
