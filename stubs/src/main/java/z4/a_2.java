// Stand-in for Firebase components' deferred handler (minified as z4.a_2).
package z4;

public interface a_2 {
  void c(b_2 provider);
}
