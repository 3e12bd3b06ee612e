// Stand-in for Firebase's analytics connector implementation (minified as C3.b_2).
package C3;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class b_2 implements c_2 {
  public final List<String> logged = new ArrayList<>();

  @Override
  public void a(String origin, String name, Bundle params) {
    logged.add(origin + ":" + name);
  }
}
