// Stand-in for emoji2's metadata list reader (renamed fontimpl.FontBackend): the emoji font's
// metadata table is not read here.
package fontimpl;

import java.nio.ByteBuffer;

public final class FontBackend {
  private FontBackend() {
  }

  public static Object readMetadata(ByteBuffer buffer) {
    return buffer;
  }
}
