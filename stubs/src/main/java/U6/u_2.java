// Stand-in for an Osano consent SDK dialog action (minified as U6.u_2): closing the dialog.
package U6;

public class u_2 {
  public final Object dialog;
  public final int kind;
  public int closed;

  public u_2(Object dialog, int kind) {
    this.dialog = dialog;
    this.kind = kind;
  }

  public void a() {
    closed++;
  }
}
