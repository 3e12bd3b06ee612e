// Stand-in for an Osano consent SDK dialog action (minified as c1.c_2): closing the dialog.
package c1;

public class c_2 {
  public final Object dialog;
  public int closed;

  public c_2(Object dialog) {
    this.dialog = dialog;
  }

  public void a() {
    closed++;
  }
}
