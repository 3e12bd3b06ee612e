// Stand-in for a Firebase event handler (minified as w4.b_2).
package w4;

public interface b_2 {
  void a(a_2 event);
}
