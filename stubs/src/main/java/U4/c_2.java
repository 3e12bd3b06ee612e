// Stand-in for an Osano consent SDK dialog action (minified as U4.c_2): closing the dialog.
package U4;

public class c_2 {
  public final Object dialog;
  public final int kind;
  public int closed;

  public c_2(Object dialog, int kind) {
    this.dialog = dialog;
    this.kind = kind;
  }

  public void a() {
    closed++;
  }
}
