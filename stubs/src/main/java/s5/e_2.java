// Stand-in for the date picker library's dialog state listener (minified as s5.e_2): the dialog
// holder (a) with its dialog (a).
package s5;

import android.app.AlertDialog;

public class e_2 {
  public static class DialogHolder {
    public AlertDialog a;
  }

  public DialogHolder a = new DialogHolder();
}
