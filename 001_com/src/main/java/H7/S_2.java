package H7;

import app.encoding.TypedHolder;

import java.io.OutputStream;

/** The DL writer: an ASN.1 output stream over any output stream. */
public class S_2 extends TypedHolder {
  public S_2(OutputStream out, int kind) {
    super(out, kind);
  }
}
