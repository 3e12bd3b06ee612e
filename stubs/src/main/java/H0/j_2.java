// Stand-in for a future's completer holder (minified as H0.j_2).
package H0;

public class j_2 {
  public Object c;
}
