// Stand-in for a library's stream helpers (renamed streams.StreamUtils): closing without throwing.
package streams;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

public final class StreamUtils {
  private StreamUtils() {
  }

  public static void closeQuietly(InputStream stream) {
    try {
      stream.close();
    } catch (IOException ignored) {
    }
  }

  public static void closeZipQuietly(ZipInputStream stream) {
    closeQuietly(stream);
  }
}
