// Stand-in for the Osano consent SDK's accept action (minified as A5.b_2): saves the chosen
// categories and tells the listener; kind 17 serves the popup (R5.c_2), 18 the dialog (S5.b_2).
package A5;

import java.util.ArrayList;
import java.util.Set;

public class b_2 {
  public final Object target;
  public final int kind;

  public b_2(Object target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  public void a(Set<N5.a_2> categories) {
    if (kind == 17) {
      R5.c_2 popup = (R5.c_2) target;
      popup.b.c(categories);
      if (popup.c != null) {
        popup.c.b(categories);
      }
    } else {
      S5.b_2 dialog = (S5.b_2) target;
      dialog.b.c(categories);
      if (dialog.c != null) {
        dialog.c.a(new ArrayList<>(categories));
      }
    }
  }
}
