// Stand-in for a Firebase Performance trace metric builder (minified as T4.x_2).
package T4;

public class x_2 {
  public Object g() {
    return new A_2();
  }
}
