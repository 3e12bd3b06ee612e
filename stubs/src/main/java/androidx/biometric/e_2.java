// Stand-in for biometric's default injector (minified as androidx.biometric.e_2): the context (a)
// it answers for.
package androidx.biometric;

import android.content.Context;

public class e_2 {
  public final Context a;
  public final int kind;

  public e_2(Context a, int kind) {
    this.a = a;
    this.kind = kind;
  }
}
