// Stand-in for the Firebase data transport's growable byte buffer (minified as k8.f_2).
package k8;

import java.io.ByteArrayOutputStream;

public class f_2 extends ByteArrayOutputStream {
  /** Writes a field number as one byte, then the bytes. */
  public void b(int index, byte[] bytes) {
    write(index);
    if (bytes != null) {
      write(bytes, 0, bytes.length);
    }
  }
}
