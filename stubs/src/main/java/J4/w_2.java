// Stand-in for Firebase Performance's preferences holder (minified as J4.w_2).
package J4;

import android.content.SharedPreferences;

public class w_2 {
  public SharedPreferences a;
}
