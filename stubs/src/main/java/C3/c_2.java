// Stand-in for Firebase's analytics connector (minified as C3.c_2): logs an event of an origin.
package C3;

import android.os.Bundle;

public interface c_2 {
  void a(String origin, String name, Bundle params);
}
