// Stand-in for the Osano consent SDK's "show details" action of the popup (minified as R5.b_2).
package R5;

public class b_2 {
  public final c_2 popup;
  public int detailsShown;

  public b_2(c_2 popup) {
    this.popup = popup;
  }

  public void a() {
    detailsShown++;
  }
}
