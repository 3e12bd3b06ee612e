// Stand-in for Firebase components' Provider (minified as z4.b_2).
package z4;

public interface b_2 {
  Object get();
}
