// Stand-in for react-native-incall-manager's proximity sensor holder (minified as N6.e_2).
package N6;

public class e_2 {
  public final Sensor a = new Sensor();
  public boolean e;

  /** Its sensor wrapper. */
  public static class Sensor {
    public void g() {
    }
  }
}
