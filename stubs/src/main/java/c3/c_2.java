// Stand-in for Branch's link-create listener (minified as c3.c_2).
package c3;

public interface c_2 {
  void l(String url, G0.a_2 error);
}
