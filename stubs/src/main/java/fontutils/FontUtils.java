// Stand-in for core's font helpers as emoji2 calls them (renamed fonts.FontUtils; kept as
// fontutils, since a "fonts" folder on the class path hides Robolectric's font files): trace
// section names and mapping a font file into memory.
package fontutils;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

public final class FontUtils {
  private FontUtils() {
  }

  public static String traceName(String name) {
    return name;
  }

  public static ByteBuffer mapFont(Context context, Uri uri) {
    return TypefaceCompatUtil.mmap(context, null, uri);
  }
}
