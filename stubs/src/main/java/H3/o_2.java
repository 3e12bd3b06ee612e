// Stand-in for Firebase components' optional provider (minified as H3.o_2): a handler waits until
// a provider is set once.
package H3;

import z4.a_2;
import z4.b_2;

public class o_2 {
  /** The provider an unset holder has. */
  public static final b_2 d = () -> null;
  public a_2 a;
  public volatile b_2 b = d;
}
