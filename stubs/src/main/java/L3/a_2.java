// Stand-in for Firebase Crashlytics' native session file provider interface (minified as L3.a_2).
package L3;

import java.io.File;

public interface a_2 {
  File b();

  File c();

  File f();

  Q3.q0_2 g();

  File o();

  File q();

  File r();
}
