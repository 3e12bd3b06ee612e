// Stand-in for Firebase Crashlytics' analytics event logger interface (minified as g4.d_2).
package g4;

import android.os.Bundle;

public interface d_2 {
  void C(Bundle bundle);
}
