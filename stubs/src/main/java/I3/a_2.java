// Stand-in for Firebase's background thread settings (minified as I3.a_2): priority and StrictMode
// policy.
package I3;

import android.os.StrictMode;

public class a_2 {
  public int c;
  public StrictMode.ThreadPolicy d;
}
