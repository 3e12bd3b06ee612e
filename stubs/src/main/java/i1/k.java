// Stand-in for the date picker library's wheel (minified as i1.k): whether it is spinning (f).
package i1;

public class k {
  public boolean spinning;

  public boolean f() {
    return spinning;
  }
}
