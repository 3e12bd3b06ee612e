// Stand-in for a Play Core component holder (minified as I0.d_2): its value in v.
package I0;

public class d_2 {
  public Object v;
}
