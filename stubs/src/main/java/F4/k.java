// Stand-in for a Firebase messaging intent handler (minified as F4.k).
package F4;

import android.content.Intent;

public class k {
  public void a(Intent intent) {
  }
}
