// Stand-in for a captured triple of a library lambda (renamed common.Logger2): first, second and
// third values.
package common;

public class Logger2 {
  public final Object first;
  public final Object second;
  public final Object third;

  public Logger2(Object first) {
    this(first, null, null);
  }

  public Logger2(Object first, Object second, Object third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }
}
