// Stand-in for an SDK's named-value interface (minified as v5.c_2).
package v5;

public interface c_2 {
  String i();
}
