// Stand-in for a folding visitor interface of an SDK (minified as U6.e_2).
package U6;

public interface e_2 {
  Object k(d4.f_2 source, Object item, Object that);
}
