// Stand-in for the Osano consent SDK's consent manager config (minified as F4.u_2): activity (a),
// variant (b), customer id (c), config id (d), locale (e) and language (f).
package F4;

import android.app.Activity;

public class u_2 {
  public Activity a;
  public String b;
  public String c;
  public String d;
  public String e;
  public String f;
}
