// Stand-in for Firebase components' lazy set of providers (minified as H3.n_2).
package H3;

import java.util.HashSet;
import java.util.Set;

public class n_2 {
  public Set<Object> a = new HashSet<>();
  public volatile Set<Object> b;
}
