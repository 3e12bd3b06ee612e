// Stand-in for Firebase Crashlytics' native session files (minified as X3.d_2): the files the
// native crash handler wrote for one session.
package X3;

import java.io.File;

public class d_2 {
  /** The native core's files: the minidump (v) and the application exit record (w). */
  public static class NativeCore {
    public File v;
    public Object w;
  }

  public NativeCore a;
  public File b;
  public File c;
  public File d;
  public File e;
  public File f;
}
