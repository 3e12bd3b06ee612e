// Stand-in for the Osano consent SDK's lazily made value holder (minified as O5.a_2): its value (v).
package O5;

public class a_2 {
  public final Object v;

  public a_2(Object v) {
    this.v = v;
  }
}
