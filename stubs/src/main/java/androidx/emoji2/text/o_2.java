// Stand-in for emoji2's font request metadata loader (minified as androidx.emoji2.text.o_2): its
// context (a_3), lock (d), executor (f) and callback (h); c() fetches the font, b() ends loading.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

import java.util.concurrent.Executor;

public class o_2 implements h_2 {
  public final Context a_3;
  public final Object d = new Object();
  public Executor f;
  public j_2 h;

  public o_2(Context context) {
    a_3 = context;
  }

  @Override
  public void a(j_2 callback) {
    synchronized (d) {
      h = callback;
    }
  }

  /** No font provider answers here: the font is reported unavailable. */
  public FontsContractCompat.FontInfo c() {
    return new FontsContractCompat.FontInfo(android.net.Uri.EMPTY, 0, 400, false, 2);
  }

  public void b() {
    synchronized (d) {
      h = null;
    }
  }
}
