// Stand-in for Google Data Transport's runtime (minified as r2.q_2): nothing is uploaded here.
package r2;

public class q_2 {
  private static final q_2 INSTANCE = new q_2();
  public final Uploader d = new Uploader();

  public static q_2 a() {
    return INSTANCE;
  }

  /** Its uploader. */
  public static class Uploader {
    public void a(j_2 context, int attempt) {
    }
  }
}
