// Stand-in for Firebase Performance's application process state (minified as T4.i_2).
package T4;

public enum i_2 {
  FOREGROUND_BACKGROUND
}
